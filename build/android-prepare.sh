#!/bin/bash
# Android build steps that Maven has no plugin for. Called by exec-maven-plugin:
#   android-prepare.sh unpack BASEDIR TARGETDIR            (initialize)
#   android-prepare.sh build  BASEDIR TARGETDIR FW_RES_APK (generate-sources, after the jarjar "jetify" step)
# unpack: unzips the AARs that maven-dependency-plugin copied to target/aar-files/{main,test} (it has no
#         unarchiver for .aar), makes their res/ digestible for aapt 1, and sets aside the classes.jar of
#         AARs still compiled against the old support library (they get jetified by jarjar in the pom).
# build:  puts all AAR classes on the class path (unzipped into target/classes, test-only ones into
#         target/test-classes), runs aapt for R.java + target/resources.ap_, and writes Robolectric's
#         com/android/tools/test_config.properties.
set -euo pipefail
MODE=$1; BASE=$2; T=$3; FW=${4:-}
uz() { unzip -qo "$@" || [ $? -eq 11 ]; }   # 11 = a named member is absent: fine

unaar() { # dir-of-aar-files dest [skip-if-also-in-dir]
  [ -d "$1" ] || return 0
  rm -rf "$2"; mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    if [ -n "${3:-}" ] && [ -f "$3/$(basename "$f")" ]; then continue; fi
    uz "$f" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'R.txt' 'res/*' -d "$2/$(basename "$f" .aar)" 2>/dev/null
  done
}

if [ "$MODE" = unpack ]; then
  unaar "$T/aar-files/main" "$T/aar"
  unaar "$T/aar-files/test" "$T/aar-test" "$T/aar-files/main"
  # aapt 1 vs AAPT2-era values XML: <id name="x"/> -> <item type="id" name="x"/>;
  # drop format= on android: attrs re-declared inside declare-styleable (constraintlayout 2.x)
  find "$T/aar" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # aapt 1 rejects forward references to ids (material 1.4 layouts): declare them where used
  find "$T/aar" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  # classes still compiled against android.support (e.g. SmartRefreshLayout 2.x on Maven Central)
  rm -rf "$T/jetify-in"; mkdir -p "$T/jetify-in"
  for j in "$T"/aar/*/classes.jar; do
    case "$j" in "$T"/aar/core-*|"$T"/aar/media-*) continue;; esac   # androidx's own android.support.v4.* classes
    if [ "$(unzip -p "$j" '*.class' 2>/dev/null | grep -acE 'android/support/(annotation|design|v7|v4/(view|widget|content)/)')" != 0 ]; then
      mv "$j" "$T/jetify-in/$(basename "$(dirname "$j")").jar"
    fi
  done
  exit 0
fi

# r: only R.java into R_DIR (for build/left-out.sh)
[ "$MODE" = build ] || [ "$MODE" = r ] || { echo "usage: $0 unpack|build|r BASEDIR TARGETDIR [FRAMEWORK_RES_APK [R_DIR]]" >&2; exit 2; }
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. AAR classes (classes.jar, libs/*.jar, jetified jars) onto the class path
unjar() { # dest jar...
  local dest=$1; shift; mkdir -p "$dest"
  for j in "$@"; do
    if [ -f "$j" ]; then uz "$j" -d "$dest" -x 'META-INF/*' 'module-info.class' 2>/dev/null; fi
  done
}
shopt -s nullglob
[ "$MODE" = r ] || unjar "$T/classes" "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar "$T"/jetified/*.jar
[ "$MODE" = r ] || unjar "$T/test-classes" "$T"/aar-test/*/classes.jar "$T"/aar-test/*/libs/*.jar

# 2. R classes and resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml
[ -f "$MANIFEST" ] || { echo "no $MANIFEST: skipping aapt" >&2; exit 0; }
RES=()
[ -d "$BASE/src/main/res" ] && RES+=(-S "$BASE/src/main/res")
PKGS=()
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then PKGS+=("$p"); fi
done
# packages whose R the app's own code imports besides its manifest package (one a line)
if [ -f "$BASE/build/extra-r-packages.txt" ]; then
  while read -r p; do [ -n "$p" ] && PKGS+=("$p"); done < <(grep -v '^#' "$BASE/build/extra-r-packages.txt")
fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
if [ "$MODE" = r ]; then
  rm -rf "$5"; mkdir -p "$5"
  exec aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FW" "${RES[@]}" -J "$5" --extra-packages "$EXTRA"
fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$EXTRA"

# 3. Robolectric's build-system API properties (binary resources mode)
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$T/generated-test-resources/android/com/android/tools"
cat > "$T/generated-test-resources/android/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
