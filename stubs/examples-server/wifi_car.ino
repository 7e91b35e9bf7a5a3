// Wi-Fi car: an ESP8266 that connects to the phone's TCP port (shown on the app as "IP: address:port")
// and sends its distance reading back, prefixed by the app's distance code.
// Set the network, the phone's address and the codes below to the ones in the app.
#include <ESP8266WiFi.h>

const char* SSID = "your-network";
const char* PASSWORD = "your-password";
const char* PHONE = "phone-address";
const int PORT = 50123;
const int TRIG = D5, ECHO = D6, LED = LED_BUILTIN;
const String LIGHT_ON = "W", LIGHT_OFF = "w", DISTANCE = "D";

WiFiClient phone;
unsigned long lastReport = 0;

void setup() {
  pinMode(TRIG, OUTPUT); pinMode(ECHO, INPUT); pinMode(LED, OUTPUT);
  WiFi.begin(SSID, PASSWORD);
  while (WiFi.status() != WL_CONNECTED) delay(200);
}

void loop() {
  if (!phone.connected()) {
    phone.connect(PHONE, PORT);
    delay(500);
    return;
  }
  if (phone.available()) {
    String code = phone.readStringUntil('\n');
    code.trim();
    if (code == LIGHT_ON) digitalWrite(LED, LOW);
    else if (code == LIGHT_OFF) digitalWrite(LED, HIGH);
  }
  if (millis() - lastReport > 1000) {
    digitalWrite(TRIG, HIGH); delayMicroseconds(10); digitalWrite(TRIG, LOW);
    long cm = pulseIn(ECHO, HIGH, 30000) / 58;
    phone.print(DISTANCE + String(cm) + "\n");
    lastReport = millis();
  }
}
