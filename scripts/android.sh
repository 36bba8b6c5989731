#!/usr/bin/env bash
# Android part of the build (Maven calls it at generate-sources):
#  - puts the classes of every AAR dependency on the class path: compile-scope AARs into
#    target/classes, test-only ones into target/test-classes (META-INF/services merged);
#  - links the app's resources with the AARs' resources through Debian's aapt into R.java and
#    the resource APK that Robolectric reads.
# Usage: android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
android_jar=$2
work=$target/aar-work
rm -rf "$work"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Expands one jar into a class folder; service files are appended, not overwritten.
expand_jar() {
  local jar=$1 dest=$2 tmp
  tmp=$(mktemp -d "$work/jar.XXXX")
  unzip -qo "$jar" -d "$tmp"
  if [ -d "$tmp/META-INF/services" ]; then
    mkdir -p "$dest/META-INF/services"
    for f in "$tmp"/META-INF/services/*; do
      cat "$f" >> "$dest/META-INF/services/$(basename "$f")"
      echo >> "$dest/META-INF/services/$(basename "$f")"
    done
    rm -rf "$tmp/META-INF/services"
  fi
  cp -r "$tmp"/. "$dest"/
  rm -rf "$tmp"
}

res_args=()
packages=()
expand_aar() {
  local aar=$1 dest=$2 with_res=$3 dir
  dir=$work/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && expand_jar "$dir/classes.jar" "$dest"
  for lib in "$dir"/libs/*.jar; do
    [ -f "$lib" ] && expand_jar "$lib" "$dest"
  done
  if [ "$with_res" = yes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 reads neither <id name="x"/> nor androidx.core's android:lStar attribute.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
}

for aar in "$target"/aars/main/*.aar; do
  [ -f "$aar" ] && expand_aar "$aar" "$target/classes" yes
done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$target/aars/main/$(basename "$aar")" ] && continue
  expand_aar "$aar" "$target/test-classes" no
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$android_jar" ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# The app's next version as a small real APK (manifest and resources, version 2): the update
# that the tests and the start serve and install, with the release JSON that names it.
mkdir -p "$target/release"
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I "$android_jar" \
  --version-code 2 --version-name 2.0 --replace-version -F "$target/release/signage-2.apk"
printf '{"id":2,"version_code":2,"version_name":"2.0","update_type":"optional","apk_url":"signage-2.apk","apk_size_bytes":%s,"apk_sha256":"%s"}\n' \
  "$(stat -c %s "$target/release/signage-2.apk")" "$(sha256sum "$target/release/signage-2.apk" | cut -d' ' -f1)" \
  > "$target/release/release.json"
