/*
 * Encrypts with SM2 on the sm2p256v1 curve. The curve's parameters form the domain,
 * HelpApplication's public key is hex-decoded into a point, and the engine runs in C1C3C2 order
 * with a fresh SecureRandom. As a result, the same text yields a different hex string on each
 * call.
 */
package util;

import com.pelrivo.administration.affairs.app.HelpApplication;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/** SM2 (C1C3C2) encryption of a text under HelpApplication's public key; the result is hex. */
public final class EncryptUtil {
    public static String encrypt(String text) {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        // decodePoint accepts compressed or uncompressed encodings and throws
        // IllegalArgumentException for bytes that are not a point on the curve.
        ECPublicKeyParameters key = new ECPublicKeyParameters(curve.getCurve().decodePoint(Hex.decode(HelpApplication.instance.getPublicKey())), domain);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        try {
            return Hex.toHexString(engine.processBlock(data, 0, data.length));
        } catch (InvalidCipherTextException e) {
            // Rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
