#!/usr/bin/env bash
# The Android build steps Maven lacks; exec-maven-plugin calls them.
#   android-build.sh classes <target>                 (android-libs) unpack each target/aar-files/*.aar and
#       extract its classes.jar + libs/*.jar into target/classes
#   android-build.sh stage <root> <staged>            (app) copy <root>/src/main/java less the paths listed in
#       <root>/build/excluded.txt, plus <root>/src/main/synthetic and each <root>/stubs/*/, into <staged>
#   android-build.sh resources <root> <target> <framework-res.apk>   (app) link <root>/src/main/res and every
#       AAR's res with Debian's aapt2: resources.ap_, R.java for the app package, the other packages whose R the
#       code names and every AAR package (non-final ids), and Robolectric's test_config.properties
set -euo pipefail
MODE=$1; shift

unpack_aars() { # <target> -> target/aars/<name>/
  local T=$1 aar name dir
  mkdir -p "$T/aars"
  for aar in "$T"/aar-files/*.aar; do
    name=$(basename "$aar" .aar); dir=$T/aars/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar"); touch "$dir/.done"
    fi
  done
}

if [ "$MODE" = classes ]; then
  T=$1; unpack_aars "$T"; mkdir -p "$T/classes"
  for dir in "$T"/aars/*/; do
    for j in "${dir}classes.jar" "${dir}"libs/*.jar; do
      [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
    done
  done
  rm -f "$T/classes/META-INF/MANIFEST.MF"
  echo "android-build: $(find "$T/classes" -name '*.class' | wc -l) classes from $(ls "$T"/aar-files/*.aar | wc -l) AARs"
  exit 0
fi

if [ "$MODE" = stage ]; then
  ROOT=$1; OUT=$2
  rm -rf "$OUT"; mkdir -p "$OUT"
  # excluded.txt: one path a line (relative to the root), then a reason after '#'
  EXCL=$(mktemp)
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$ROOT/build/excluded.txt" > "$EXCL"
  (cd "$ROOT" && find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort | grep -vxF -f "$EXCL" || true) \
    | while read -r f; do mkdir -p "$OUT/$(dirname "${f#src/main/java/}")"; cp "$ROOT/$f" "$OUT/${f#src/main/java/}"; done
  rm -f "$EXCL"
  for extra in "$ROOT/src/main/synthetic" "$ROOT"/stubs/*/; do
    [ -d "$extra" ] && [ "$(basename "$extra")" != content-server ] && cp -r "$extra"/. "$OUT"/
  done
  echo "android-build: staged $(find "$OUT" -type f | wc -l) source files"
  exit 0
fi

ROOT=$1; T=$2; FRAMEWORK=$3
APP_PKG=com.dalritro.pipi.wallpaper
# other packages whose R the code names; they get the same R (the same ids)
EXTRA_APP_PKGS="com.welveren.xigua.wallpaper com.obraren.tool com.obraren.tool.tooldebug com.telmeno.core com.telmeno.core.base
  com.telmeno.core.baiducore com.telmeno.core.kuaishoucore com.telmeno.core.statistics com.dalritro.pipi.wallpaper.base"
GEN=$T/generated-sources/r
unpack_aars "$T"
rm -rf "$GEN"; mkdir -p "$GEN" "$T/test-classes/com/android/tools"
PKGS=(); LIB_RES=()
for dir in $(ls -d "$T"/aars/*/ | sort); do
  man=${dir}AndroidManifest.xml; [ -f "$man" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$man" | head -1 | sed 's/package="\(.*\)"/\1/')
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "${dir}res" ] && [ -n "$(ls -A "${dir}res")" ]; then LIB_RES+=("${dir}res"); fi
done
EXTRA=$(printf '%s\n' $EXTRA_APP_PKGS "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS="$ROOT/src/main/assets"; [ -d "$ASSETS" ] || { ASSETS=$T/empty-assets; mkdir -p "$ASSETS"; }
cp "$ROOT/src/main/AndroidManifest.xml" "$T/AndroidManifest.xml"

# compile each res dir, link them as overlays: libraries first, the app's res last (it wins)
FLAT=$T/res-flat; rm -rf "$FLAT"; mkdir -p "$FLAT"
OVERLAYS=(); i=0
for r in "${LIB_RES[@]}" "$ROOT/src/main/res"; do
  i=$((i+1)); out=$FLAT/$(printf %03d $i)-$(basename "$(dirname "$r")").flata
  aapt2 compile --dir "$r" -o "$out"
  OVERLAYS+=(-R "$out")
done
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest "$T/AndroidManifest.xml" \
  --auto-add-overlay --non-final-ids --java "$GEN" --extra-packages "$EXTRA" -A "$ASSETS" "${OVERLAYS[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-build: $(find "$GEN" -name R.java | wc -l) R.java files"
