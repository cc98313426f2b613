#!/bin/bash
# Links src/main/res with aapt2, keeping the resource ids of R.java, and
# writes the config Robolectric reads from the test classpath, and takes the
# classes of androidx.test:monitor (served only as an aar) for the tests.
set -e
cd "$(dirname "$0")"
mkdir -p target/test-classes/com/android/tools
awk '/static final class/{t=$5} /int [a-zA-Z_0-9]+ = [0-9]+;/ && t!="styleable" {v=$7; sub(";","",v); printf "com.example.internethospital:%s/%s = 0x%x\n", t, $5, v}' \
  src/main/java/com/example/internethospital/R.java > target/stable-ids.txt
rm -f target/res.zip
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/resources.ap_ -I "$1" --manifest src/main/AndroidManifest.xml \
  --stable-ids target/stable-ids.txt target/res.zip
(cd target/monitor && jar xf monitor.aar classes.jar)
cat > target/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.internethospital
EOP
