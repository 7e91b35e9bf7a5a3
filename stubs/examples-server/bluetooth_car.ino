// Bluetooth car: an HC-05/HC-06 module on pins 10 (RX) and 11 (TX), an L298N driving two motors.
// The app sends one code per line; set the codes below to the ones in the app's settings.
#include <SoftwareSerial.h>

SoftwareSerial bt(10, 11);

const int IN1 = 4, IN2 = 5, IN3 = 6, IN4 = 7;
const String FORWARD = "F", BACK = "B", LEFT = "L", RIGHT = "R", STOP = "S";

void motors(int left, int right) {
  digitalWrite(IN1, left > 0);  digitalWrite(IN2, left < 0);
  digitalWrite(IN3, right > 0); digitalWrite(IN4, right < 0);
}

void setup() {
  pinMode(IN1, OUTPUT); pinMode(IN2, OUTPUT); pinMode(IN3, OUTPUT); pinMode(IN4, OUTPUT);
  bt.begin(9600);
}

void loop() {
  if (!bt.available()) return;
  String code = bt.readStringUntil('\n');
  code.trim();
  if (code == FORWARD) motors(1, 1);
  else if (code == BACK) motors(-1, -1);
  else if (code == LEFT) motors(-1, 1);
  else if (code == RIGHT) motors(1, -1);
  else if (code == STOP) motors(0, 0);
}
