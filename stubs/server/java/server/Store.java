package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.encoders.Hex;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server data: in-memory collections (JSON objects keyed as the app's beans)
 * seeded from seed.json, sessions, SMS codes, uploaded photos and the server's own SM2 key pair.
 */
public class Store {
    final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    /** Login token (request header "Token") -> user id; imei -> user id. */
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Integer> imeis = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final ECPrivateKeyParameters privateKey;
    private final String publicKey;
    private String lastCode;
    private byte[] apk;

    Store() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement o : e.getValue().getAsJsonArray()) all(e.getKey()).add(o.getAsJsonObject());
        }
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(
                new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH()), random));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        privateKey = (ECPrivateKeyParameters) pair.getPrivate();
        publicKey = Hex.toHexString(((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false));
    }

    public synchronized List<JsonObject> all(String collection) {
        return data.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String collection, Integer id) {
        for (JsonObject o : all(collection)) if (id != null && o.get("id").getAsInt() == id) return o;
        return null;
    }

    /** The user with this phone, or null. */
    public synchronized JsonObject user(String phone) {
        for (JsonObject u : all("users")) if (phone != null && phone.equals(StubServer.str(u, "phone"))) return u;
        return null;
    }

    /** Stores o under the next free id. */
    public synchronized JsonObject add(String collection, JsonObject o) {
        int id = 0;
        for (JsonObject x : all(collection)) id = Math.max(id, x.get("id").getAsInt());
        o.addProperty("id", id + 1);
        all(collection).add(o);
        return o;
    }

    /** The last SMS code handed out (also printed), for tests. */
    public synchronized String lastCode() {
        return lastCode;
    }

    /** SM2 public key: hex of the uncompressed point 04||X||Y on sm2p256v1. */
    public String publicKey() {
        return publicKey;
    }

    /** Decrypts the hex of an SM2 (C1C3C2) ciphertext made with publicKey(). */
    public String decrypt(String hex) {
        if (hex == null || hex.isEmpty()) return hex;
        try {
            byte[] in = Hex.decode(hex.startsWith("04") ? hex : "04" + hex);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, privateKey);
            return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new StubServer.ApiError("400", "数据解密失败");
        }
    }

    /** An uploaded photo, by its path "file/<name>.jpg", or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Keeps a Base64 picture (JPEG or PNG) and returns the path it is served at; null when it is no picture. */
    synchronized String savePhoto(String base64) {
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (b.length < 4 || !((b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 || (b[0] & 0xff) == 0x89 && b[1] == 'P')) return null;
        String path = "file/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        files.put(path, b);
        return path;
    }

    /** The bytes of the update APK served at /download/<name>. */
    public synchronized byte[] apk() {
        if (apk == null) {
            apk = new byte[64 * 1024];
            random.nextBytes(apk);
        }
        return apk;
    }

    /** Hands out a new code for this phone and returns the SMS id. */
    synchronized int sendCode(String phone) {
        lastCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS code for " + phone + ": " + lastCode);
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", lastCode);
        return add("sms", sms).get("id").getAsInt();
    }

    synchronized void checkCode(Integer smsId, String phone, String code) {
        JsonObject sms = find("sms", smsId);
        if (sms == null || code == null || !code.equals(StubServer.str(sms, "code"))
                || !StubServer.str(sms, "phone").equals(phone)) {
            throw new StubServer.ApiError("400", "验证码错误");
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
