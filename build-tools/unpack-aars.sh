#!/usr/bin/env bash
# Unpacks every *.aar found under AAR_FILES_DIR into AARS_DIR/<name>/ (res/, AndroidManifest.xml, R.txt,
# classes.jar, libs/) and unzips all classes.jar + libs/*.jar into CLASSES_DIR.
# (maven-dependency-plugin cannot unpack .aar: "No such archiver: 'aar'".)
# usage: unpack-aars.sh AAR_FILES_DIR AARS_DIR CLASSES_DIR
set -euo pipefail
src=$1 out=$2 classes=$3
rm -rf "$out"; mkdir -p "$out" "$classes"
n=0
while IFS= read -r -d '' aar; do
  name=$(basename "$aar" .aar)
  unzip -qq -o "$aar" -d "$out/$name" -x 'jni/*' 'proguard.txt' 'lint.jar' 'public.txt' 'annotations.zip' 'baseline-prof.txt' 'art-profile/*' 'META-INF/*'
  for j in "$out/$name/classes.jar" "$out/$name"/libs/*.jar; do
    [ -s "$j" ] && [ "$(stat -c %s "$j")" -gt 22 ] || continue   # 22 bytes: an empty zip
    unzip -qq -o "$j" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*/module-info.class'
  done
  # Make the AAR resources digestible by Debian's aapt v1 + API-29 framework-res.apk:
  #  - aapt v1 does not know aapt2's <id name="x"/> shorthand: rewrite it to <item type="id" name="x"/>
  #  - android:lStar (API 31) is unknown to the API 29 framework-res.apk: drop it from <declare-styleable>
  #    (android-res.sh then aliases R.styleable.*_android_lStar to *_lStar so library code still links)
  if [ -d "$out/$name/res" ]; then
    find "$out/$name/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d'
  fi
  n=$((n+1))
done < <(find "$src" -name '*.aar' -print0 | sort -z)
python3 "$(dirname "$0")/fix-aar-res.py" "$out"
echo "unpack-aars.sh: $n AARs -> $out, classes -> $classes"
