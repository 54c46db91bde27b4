#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that copy-dependencies put in target/aar (their
# classes into target/classes), links the app's and the AARs' resources with Debian's aapt into R
# (target/gen) and target/resources.ap_, points Robolectric at them, and makes the self-signed
# certificate for localhost that the list-server stand-in serves and the test JVM trusts.
# Argument: the key store's password.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes gen test-classes/com/android/tools
res=() packages=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
  if [ -f "$dir/classes.jar" ]; then (cd classes && jar xf "../$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
  # androidx.core's R is src/main/java/androidx/core/R.java.
  if [ -s "$dir/R.txt" ] && [ "$package" != androidx.core ]; then packages+=("$package"); fi
done
manifest=$PWD/../src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$manifest" -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.teldetra.asianangelwallpaper\n' \
  "$manifest" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
[ -f localhost.p12 ] || keytool -genkeypair -alias localhost -keyalg RSA -validity 3650 -dname CN=localhost \
  -ext SAN=dns:localhost -storetype PKCS12 -keystore localhost.p12 -storepass "$1"
