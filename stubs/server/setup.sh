#!/usr/bin/env bash
# Prepares TLS material and a hosts file for the stand-in server (stubs/server/StandInServer.java).
# Usage: bash stubs/server/setup.sh <targetDir>
# Creates, if missing: <targetDir>/stand-in.p12 (server key + self-signed cert),
# <targetDir>/trust.p12 (that cert as trusted entry), <targetDir>/hosts (names -> 127.0.0.1).
set -euo pipefail
dir="${1:?usage: setup.sh <targetDir>}"
mkdir -p "$dir"
names="www.gold-app.example test.gold-app.example api.example"
pass=changeit
if [ ! -f "$dir/stand-in.p12" ]; then
  rm -f "$dir/trust.p12" "$dir/stand-in.crt"
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 36500 \
    -dname "CN=www.gold-app.example, O=Stand-in" \
    -ext "SAN=dns:www.gold-app.example,dns:test.gold-app.example,dns:api.example" \
    -storetype PKCS12 -keystore "$dir/stand-in.p12" -storepass "$pass" -keypass "$pass" -noprompt
fi
if [ ! -f "$dir/trust.p12" ]; then
  keytool -exportcert -rfc -alias stand-in -keystore "$dir/stand-in.p12" -storetype PKCS12 \
    -storepass "$pass" -file "$dir/stand-in.crt"
  keytool -importcert -alias stand-in -file "$dir/stand-in.crt" -storetype PKCS12 \
    -keystore "$dir/trust.p12" -storepass "$pass" -noprompt
fi
: > "$dir/hosts"
for n in $names; do echo "127.0.0.1 $n" >> "$dir/hosts"; done
