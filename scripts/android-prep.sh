#!/bin/sh
# Android build steps Maven cannot do by itself. Run by exec-maven-plugin at generate-sources,
# after maven-dependency-plugin copied all AARs to target/aar-files/.
#  1. unpack each AAR to target/aars/<group.artifact-version>/
#  2. put the AARs' classes.jar (and libs/*.jar) contents on the class path:
#     target/classes (seen by kotlinc, javac and surefire); androidx.test.* -> target/test-classes
#  3. aapt (Debian, v1): R.java for the app package and, with --extra-packages, for every AAR
#     package; resources APK target/aapt/resources.ap_ for Robolectric (binary resources)
#  4. optionally move the resource package id from 0x7f to another one (ResPackageId.java)
#  5. R2 for the app packages
# Usage: android-prep.sh <project.basedir> <project.build.directory> [package id, default 0x7f]
#        [more R packages the code names, colon-separated]
set -eu
BASE="$1"; OUT="$2"; PACKAGE_ID=${3:-0x7f}; APP_PKGS=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

# 1 + 2
mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/test-classes"
for aar in "$OUT"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); d="$OUT/aars/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    case "$name" in androidx.test*) dest="$OUT/test-classes";; *) dest="$OUT/classes";; esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]   # 11: nothing matched the -x
    done
    touch "$d/.done"
  fi
done

# 3
GEN="$OUT/generated-sources/aapt"; APKDIR="$OUT/aapt"
rm -rf "$GEN"; mkdir -p "$GEN" "$APKDIR"
set -- -S "$BASE/src/main/res"          # app resources first = highest priority
PKGS="$APP_PKGS"
for d in "$OUT"/aars/*/; do
  d=${d%/}
  case "$(basename "$d")" in androidx.test*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then set -- "$@" -S "$d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case ":$PKGS:" in *":$p:"*) ;; *) [ -n "$p" ] && PKGS="${PKGS:+$PKGS:}$p";; esac
done
[ -d "$BASE/src/main/assets" ] && set -- "$@" -A "$BASE/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "$@" \
  -I "$FW" -J "$GEN" ${PKGS:+--extra-packages "$PKGS"} \
  -F "$APKDIR/resources.ap_" ${AAPT_EXTRA_ARGS:-}
# 4. aapt1 always builds package id 0x7f; move it to $PACKAGE_ID (e.g. 0x24) if asked
if [ "$PACKAGE_ID" != "0x7f" ]; then
  "${JAVA:-java}" "$BASE/scripts/ResPackageId.java" "$APKDIR/resources.ap_" "$APKDIR/resources.ap_" "$PACKAGE_ID" "$GEN"
fi
# 5. R2 (ButterKnife's constant copy of R, which annotations in the code name) for the app packages
for pkg in com/app/shanghai/metro com/app/shanghai/library; do
  sed 's/^public final class R {/public final class R2 {/' "$GEN/$pkg/R.java" > "$GEN/$pkg/R2.java"
done
echo "android-prep: $(ls "$OUT"/aar-files/*.aar | wc -l) AARs; R.java for the app + $(echo "$PKGS" | tr ':' '\n' | grep -c .) library packages; $APKDIR/resources.ap_"
