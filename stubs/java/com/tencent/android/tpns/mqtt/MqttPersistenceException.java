// Stand-in for the push SDK's MQTT MqttPersistenceException (thrown by a client persistence store).
package com.tencent.android.tpns.mqtt;

public class MqttPersistenceException extends Exception {
}
