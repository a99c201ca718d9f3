#!/bin/sh
# Makes the backend stand-in's TLS material in OUTDIR (kept while its host names stay the same; delete OUTDIR to remake):
#   backend.p12    the server key and self-signed certificate (alias "backend"), for Backend.start()
#   truststore.p12 that certificate alone, for -Djavax.net.ssl.trustStore
#   backend.crt    the certificate in PEM
# Both stores use the password "changeit". The names cover every host in stubs/hosts.
set -e
OUT=${1:?usage: make-cert.sh OUTDIR}
PASS=changeit
SAN="DNS:appcore.example,DNS:*.appcore.example,DNS:*.chat.appcore.example,DNS:vision.googleapis.com,DNS:localhost,IP:127.0.0.1"
if [ -f "$OUT/backend.p12" ] && [ -f "$OUT/truststore.p12" ] && [ "$(cat "$OUT/san.txt" 2>/dev/null)" = "$SAN" ]; then exit 0; fi
mkdir -p "$OUT"
rm -f "$OUT/backend.p12" "$OUT/truststore.p12" "$OUT/backend.crt" "$OUT/san.txt"
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=appcore.example, O=Backend stand-in" \
    -ext "SAN=$SAN" \
    -keystore "$OUT/backend.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -alias backend -keystore "$OUT/backend.p12" -storepass "$PASS" -file "$OUT/backend.crt"
keytool -importcert -noprompt -alias backend -file "$OUT/backend.crt" \
    -keystore "$OUT/truststore.p12" -storetype PKCS12 -storepass "$PASS"
echo "$SAN" > "$OUT/san.txt"
