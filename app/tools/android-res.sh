#!/usr/bin/env bash
# app, phase generate-sources. Needs Debian's aapt + android-framework-res.
# aapt over src/main/res + every AAR's res/ (unpacked by ../android-libs) ->
#   target/generated-sources/r/<app package>/R.java (aapt), target/resources.ap_ (for Robolectric),
#   target/r-txt/R.txt, and R.java for every library package that has an R.txt (tools/GenR.java).
set -euo pipefail
cd "$(dirname "$0")/.."
ANDROID_ALL=${1:?usage: android-res.sh ANDROID_ALL_JAR}   # Maven passes the android-all jar (provided dep)
T=target; AAR=../android-libs/target/aar; GEN=$T/generated-sources/r; APK=$T/resources.ap_
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }
[ -d "$AAR" ] || { echo "$AAR missing: build from the root pom (android-libs first)" >&2; exit 1; }

roots=$(find "$AAR" -mindepth 1 -maxdepth 1 -type d | sort)
M=../src/main
inputs=($M/AndroidManifest.xml $M/res tools); [ -d $M/assets ] && inputs+=($M/assets)
sig=$( { echo "$roots"; find "${inputs[@]}" -type f -printf '%p %s %T@\n' | sort; } | md5sum)
if [ -f $T/.aapt-sig ] && [ "$(cat $T/.aapt-sig)" = "$sig" ] && [ -f $APK ] && [ -d $GEN ]; then
  echo "android-res: up to date"; exit 0
fi

res=(-S $M/res); libs=()
for r in $roots; do
  [ -d "$r/res" ] && res+=(-S "$r/res")
  if [ -s "$r/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$r/AndroidManifest.xml" | head -1)
    [ -f "../src/main/java/${pkg//.//}/R.java" ] || libs+=("$pkg=$r/R.txt")   # the app keeps its own copy
  fi
done
assets=(); [ -d $M/assets ] && assets=(-A $M/assets)
rm -rf "$GEN" $T/r-txt $T/fwstub; mkdir -p "$GEN" $T/r-txt $T/fwstub

# android: resources newer than API 29 that the res dirs use -> stub "android" package with real IDs
dirs=(); for ((i=1; i<${#res[@]}; i+=2)); do dirs+=("${res[$i]}"); done
[ -f $T/framework-names.txt ] || aapt dump resources "$FRAMEWORK" \
  | grep -oE 'android:[a-z]+/[A-Za-z0-9_.]+' | sed 's/^android://' | sort -u > $T/framework-names.txt
{ grep -rhoE '<(attr|item) name="android:[A-Za-z0-9_]+"' "${dirs[@]}" | sed -E 's/.*android:/attr\//; s/"$//'
  grep -rhoE '[@?]android:(attr|color|dimen|drawable|style|string|integer|bool)/[A-Za-z0-9_.]+' "${dirs[@]}" | sed -E 's/^[@?]android://'
  grep -rhoE '\?android:[A-Za-z0-9_]+' "${dirs[@]}" | sed -E 's/^\?android:/attr\//' | grep -v '^attr/attr$'
  find "${dirs[@]}" -name '*.xml' -not -path '*/values*' -print0 \
    | xargs -0 -r grep -hoE '(^|[[:space:]])android:[A-Za-z0-9_]+=' | sed -E 's/.*android:/attr\//; s/=$//'
} | sort -u | comm -23 - $T/framework-names.txt > $T/fwstub/missing.txt || true
stub=()
if [ -s $T/fwstub/missing.txt ]; then
  java tools/FrameworkStub.java "$ANDROID_ALL" $T/fwstub/missing.txt $T/fwstub/res
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/fwstub/AndroidManifest.xml
  aapt package -f -x -M $T/fwstub/AndroidManifest.xml -S $T/fwstub/res -F $T/fwstub/stub.apk
  stub=(-I $T/fwstub/stub.apk)
fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $M/AndroidManifest.xml -I "$FRAMEWORK" "${stub[@]}" "${res[@]}" "${assets[@]}" \
  -J "$GEN" --output-text-symbols $T/r-txt -F "$APK"
java tools/GenR.java $T/r-txt/R.txt "$GEN" "${libs[@]}"
# the code imports R from several of its own packages: each is the app's table (inherited static fields)
APP_R=$GEN/fr/valratix/ilevia/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/; s/private ([a-z_]+)\(\) \{\}//' $APP_R
for pkg in $(cat tools/r-packages.txt); do
  mkdir -p "$GEN/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    grep -oE 'public static class [a-z_]+' $APP_R | awk '{print "  public static final class " $4 " extends fr.valratix.ilevia.R." $4 " {}"}'
    echo "}"; } > "$GEN/${pkg//.//}/R.java"
done
echo "$sig" > $T/.aapt-sig
echo "android-res: $(( ${#res[@]} / 2 )) res dirs -> $APK"
