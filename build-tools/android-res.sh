#!/usr/bin/env bash
# Generates R.java (app package + every AAR package that has resources) and ONE resource apk with
# aapt, from the app's res/ plus the res/ folders of the unpacked main and test AARs, and writes
# Robolectric's com/android/tools/test_config.properties pointing at them.
# R classes of packages that come only from test AARs (androidx.test.core...) go to TEST_GEN_DIR.
# usage: android-res.sh AAPT FRAMEWORK_RES MANIFEST APP_RES MAIN_AARS TEST_AARS GEN_DIR TEST_GEN_DIR APK TEST_CONFIG PACKAGE [ASSETS] [MORE_APP_PACKAGES]
set -euo pipefail
aapt=$1 framework=$2 manifest=$3 appres=$4 mainaars=$5 testaars=$6 gen=$7 testgen=$8 apk=$9 testconfig=${10} pkg=${11}
assets=${12:-} morepkgs=${13:-}
args=(-S "$appres")
[ -n "$assets" ] && [ -d "$assets" ] && args+=(-A "$assets")
mainpkgs=() testpkgs=()
scan() { # $1 aars dir, $2 name of the array to fill
  [ -d "$1" ] || { echo "android-res.sh: missing $1 (build the helper modules first: run mvn from the root, or with -am)" >&2; exit 1; }
  local d p
  for d in "$1"/*/; do
    d=${d%/}
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      if [ -n "$p" ] && [ "$p" != "$pkg" ]; then eval "$2+=(\"\$p\")"; fi
    fi
  done
}
scan "$mainaars" mainpkgs
scan "$testaars" testpkgs
extra=$(printf '%s\n' "${mainpkgs[@]}" "${testpkgs[@]}" ${morepkgs//:/ } | sort -u | paste -sd: -)
rm -rf "$gen" "$testgen"; mkdir -p "$gen" "$testgen" "$(dirname "$apk")" "$(dirname "$testconfig")"
"$aapt" package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${args[@]}" \
  -J "$gen" --extra-packages "$extra" -F "$apk"
# android:lStar was dropped from the AAR styleables (unknown to the API 29 framework-res.apk):
# keep the R.styleable.<S>_android_lStar fields that precompiled library code reads, pointing at <S>_lStar.
find "$gen" -name R.java -print0 | xargs -0 -r sed -i -E \
  's/^([[:space:]]*)public static final int ([A-Za-z0-9_]+)_lStar = ([0-9]+);$/&\n\1public static final int \2_android_lStar = \3;/'
for p in "${testpkgs[@]}"; do
  if printf '%s\n' "${mainpkgs[@]}" | grep -qx "$p"; then continue; fi
  rel=${p//.//}/R.java
  mkdir -p "$testgen/$(dirname "$rel")"; mv "$gen/$rel" "$testgen/$rel"
done
cat > "$testconfig" <<EOT
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$pkg
EOT
echo "android-res.sh: R for $pkg + ${#mainpkgs[@]} main + ${#testpkgs[@]} test library packages, apk $apk"
