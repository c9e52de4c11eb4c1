#!/usr/bin/env bash
# Unpacks the AAR dependencies, makes their resources readable by Debian's aapt and generates R
# for the app package and every module package that the code imports R from.
#   android-res.sh TARGET_DIR APP_PACKAGE RPACKAGES(colon-separated)
set -euo pipefail
T=$1; APP_PACKAGE=$2; RPACKAGES=$3
B=$(cd "$(dirname "$0")/.." && pwd)
STAMP=$T/android-res.stamp
if [ -f "$STAMP" ] && [ -z "$(find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" "$B/pom.xml" "$B/build" "$B/src/main/assets" "$T/aar-files" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  exit 0
fi
rm -rf "$T/aar" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-res" "$T/classes" "$T/generated-sources/r"
ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
EXTRA=$RPACKAGES
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  unzip -qqo "$f" -x 'jni/*' -d "$d" 2>/dev/null
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$T/classes" 2>/dev/null
  for j in "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$T/classes" 2>/dev/null
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/aar-res/$n"
  fi
  if { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; } || [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && EXTRA="$EXTRA:$p"
  fi
done
if [ -n "$(ls -A "$T/aar-res")" ]; then
  java "$B/build/ResFilter.java" "$T"/aar-res/*
fi
SRES=()
for r in "$T"/aar-res/*; do SRES+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${SRES[@]}" \
  "${ASSETS[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/app.ap_" --custom-package "$APP_PACKAGE" --extra-packages "$EXTRA"
find "$T/generated-sources/r" -name R.java -exec perl -0pi -e 's#/\*.*?\*/\n?##gs' {} +
find "$T/generated-sources/r" -name R.java -exec sed -E -i 's/^(\s*public static (final )?int )(\w+)_lStar = ([0-9]+);/&\n\1\3_android_lStar = \4;/' {} +
touch "$STAMP"
