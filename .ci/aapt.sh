#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and builds R and the resources package with Debian's aapt.
# Usage: aapt.sh TARGET_DIR
set -e
T=$1; B=$(cd "$(dirname "$0")/.." && pwd)
cd "$T"
S=''; P=''
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aar/$n" && unzip -q -o "$f" -d "aar/$n"
  [ -f "aar/$n/classes.jar" ] && unzip -q -o "aar/$n/classes.jar" -d classes -x 'META-INF/*'
  [ -d "aar/$n/res" ] && S="$S -S aar/$n/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "aar/$n/res" ] && P="$P:$p"
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $S \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "${P#:}"
# The app keeps its own Manifest class (first commit); drop the copy aapt writes for the declared permission.
rm -f generated-sources/r/net/garvedex/beautychance/Manifest.java
