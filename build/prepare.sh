#!/bin/bash
# Does for Maven what the Android Gradle plugin would: puts each AAR's classes on the class path (support-library
# ones jetified), has Debian's aapt make R for the app and each library package, the resource apk Robolectric
# reads and its test_config.properties, and builds the app's native libraries from src/main/jni with gcc.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p "$T" && T=$(cd "$T" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
IFS=: read -r -a FILES < "$T/dependency-files.txt" || true

if [ ! -f "$T/aar/.done" ] || [ pom.xml -nt "$T/aar/.done" ] || [ build/prepare.sh -nt "$T/aar/.done" ]; then
  rm -rf "$T/aar"
  mkdir -p "$T/aar/jetified" "$T/classes"
  SUPPORT=()
  for f in "${FILES[@]}"; do
    case "$f" in
      *.aar) case "$f" in */androidx/*|*/com/google/*) ;; *) SUPPORT+=("$f") ;; esac ;;
    esac
  done
  java -cp "$T/jetifier/*" build/Jetify.java "$T/aar/jetified" "${SUPPORT[@]}"
  for f in "${FILES[@]}"; do
    case "$f" in *.aar) ;; *) continue ;; esac
    src="$f"
    [ -f "$T/aar/jetified/$(basename "$f")" ] && src="$T/aar/jetified/$(basename "$f")"
    d="$T/aar/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -q -o "$src" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
    done
  done
  rm -rf "$T/classes/META-INF"
  # AARs that only the tests use (androidx.test) go to the tests' class path
  IFS=: read -r -a TEST_FILES < "$T/test-dependency-files.txt" || true
  mkdir -p "$T/test-classes"
  for f in "${TEST_FILES[@]}"; do
    case ":${FILES[*]}:" in *"$f"*) continue ;; esac
    case "$f" in *.aar) ;; *) continue ;; esac
    d="$T/aar/test/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -q -o "$f" classes.jar -d "$d"
    unzip -q -o "$d/classes.jar" -d "$T/test-classes"
  done
  rm -rf "$T/test-classes/META-INF"
  touch "$T/aar/.done"
fi

# R classes and the resource apk
RES=(-S src/main/res)
PACKAGES=()
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | grep -v '^com.brideza.enterprise$' | paste -sd:)
OLD_R=$( (cat "$T/generated-sources/r/com/brideza/enterprise/R.java" 2>/dev/null || true) | md5sum)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"
# The app's classes hold R's ids as constants: when they change, those classes are compiled anew
if [ "$OLD_R" != "$(md5sum < "$T/generated-sources/r/com/brideza/enterprise/R.java")" ]; then
  rm -rf "$T/classes/com/brideza" "$T/classes/unnamed" "$T/test-classes/com/brideza"
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.brideza.enterprise
PROPS

# Native libraries, loaded through java.library.path
if [ -d src/main/jni ]; then
  mkdir -p "$T/native"
  JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  for c in src/main/jni/*.c; do
    gcc -shared -fPIC -O2 -I "$JH/include" -I "$JH/include/linux" -o "$T/native/lib$(basename "$c" .c).so" "$c"
  done
fi

# The backend stand-in's certificate and the trust store the tests' JVM uses
bash stubs/backend/make-cert.sh "$T/stub-cert"
