#!/bin/bash
# build-android-res.sh <project.basedir> <project.build.directory>
# Called by maven-antrun-plugin in phase generate-sources, after maven-dependency-plugin
# copied the AARs to target/aar/main (compile+runtime scope) and target/aar/test (all scopes).
#  1. explodes each AAR; classes.jar (+ libs/*.jar) -> target/classes (test-only AARs -> target/test-classes)
#  2. copies each AAR's res/ to target/aar/res/<name>, applying the android:lStar filter
#  3. runs aapt (Debian, v1) against the Android 10 framework-res.apk:
#     R.java for the app + every library package -> target/generated-sources/aapt,
#     compiled resources + binary manifest -> target/resources.ap_
set -euo pipefail
BASE=$1
T=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
EX=$T/aar/exploded
RES=$T/aar/res
GEN=$T/generated-sources/aapt

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$EX" "$RES" "$GEN"
mkdir -p "$EX" "$RES" "$GEN" "$T/classes" "$T/test-classes"

unjar() { unzip -q -o "$1" -d "$2"; }

S_ARGS=()
PKGS=()
for aar in "$T"/aar/test/*.aar; do
  n=$(basename "$aar" .aar)
  d=$EX/$n
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$T/aar/main/$n.aar" ]; then cls=$T/classes; else cls=$T/test-classes; fi
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$cls"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$cls"; done
  [ "$cls" = "$T/classes" ] || continue          # resources/R only for compile/runtime AARs
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES/$n"
    S_ARGS+=(-S "$RES/$n")
  fi
  # an R class is needed for every library that has an R.txt with entries
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    # androidx.viewpager's R is the project's own file (src/main/java/androidx/viewpager/R.java)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ "$pkg" != androidx.viewpager ] && PKGS+=("$pkg")
  fi
done

# drop things that must not sit in a class directory (module descriptors, multi-release parts, signatures)
for c in "$T/classes" "$T/test-classes"; do
  rm -rf "$c/module-info.class" "$c/META-INF/versions" "$c"/META-INF/*.SF "$c"/META-INF/*.RSA "$c"/META-INF/*.DSA "$c/META-INF/MANIFEST.MF"
done

# Resource filter: make AGP-8-era AAR resources digestible for aapt v1 + the Android 10 framework-res.apk
#  1. <id name="x"/> (aapt2 short form) -> <item type="id" name="x"/>
#  2. <attr format=".." name="android:x"/> inside a declare-styleable (constraintlayout 2.1.4) is a
#     re-definition of a framework attr for aapt v1 -> turn it into a plain reference <attr name="android:x"/>
#  3. android:lStar (API 31) does not exist in the Android 10 framework:
#     <attr name="android:lStar"/> becomes a local attr "android_lStar", so the field
#     R.styleable.ColorStateListItem_android_lStar (read by androidx.core ColorStateListInflaterCompat
#     when SDK_INT >= 31) still exists; it never has a value, so the library falls back to app:lStar.
#     android:lStar="..." attributes in XML files are dropped.
find "$RES" -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"[[:space:]]*/>#<attr name="\1"/>#g' \
  -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
  -e 's#[[:space:]]android:lStar="[^"]*"##g'

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
A_ARGS=()
[ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" --custom-package com.zenletia.arduinocar \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${S_ARGS[@]}" \
  "${A_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$T/resources.ap_"
echo "aapt: R.java for $APP_PKG + $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library packages; $T/resources.ap_"
