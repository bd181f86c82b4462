#!/bin/sh
set -e
rm -rf target
mvn -q dependency:copy-dependencies -DoutputDirectory=target/deps
npm install -s --prefix target/npm --no-save @capacitor/android@9.1.0
mkdir -p target/aar target/gen target/classes/com/android/tools
C=target/npm/node_modules/@capacitor/android/capacitor/src/main
CP=$(ls target/deps/*.jar | tr '\n' :)
for a in target/deps/*.aar; do
  d=target/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  CP=$CP$d/classes.jar:
  [ -d $d/res ] && RES="$RES -S $d/res"
  PKGS=$PKGS:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
find target/aar -path '*/res/values*' -name '*.xml' | xargs sed -i 's/<id name=/<item type="id" name=/'
aapt package -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $RES \
  -I target/deps/android-all-*.jar -A src/main/assets -A $C/assets -J target/gen \
  --custom-package com.getcapacitor.android --extra-packages ${PKGS#:} -F target/app.apk
javac -d target/classes -cp "$CP" $(find src $C/java target/gen -name '*.java')
echo "android_resource_apk=$PWD/target/app.apk" > target/classes/com/android/tools/test_config.properties
java -cp "target/classes:$CP" org.junit.runner.JUnitCore com.talralor.juguetes.MainActivityTest
