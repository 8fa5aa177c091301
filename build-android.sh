#!/usr/bin/env bash
# Run by Maven before compiling (pom.xml): unzips each AAR's classes onto the class path
# (target/classes) and makes R.java and the resource APK (target/app.apk) with Debian's aapt.
set -e
cd target
rm -rf aar-res
mkdir -p aar-res classes generated-sources/r
res=()
packages=()
for aar in aar/*.aar; do
  dir=aar-res/$(basename "$aar" .aar)
  unzip -qqo "$aar" AndroidManifest.xml classes.jar 'res/*' -d "$dir" || [ $? = 11 ]
  [ ! -f "$dir/classes.jar" ] || unzip -qqo "$dir/classes.jar" -d classes -x 'META-INF/*'
  [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  # Each library reads its own R class at run time, as an Android build gives it one.
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
