#!/bin/bash
# Starts the XMPP chat stand-in (Debian's prosody, stubs/prosody/prosody.cfg.lua) in the background,
# unless it already answers on 127.0.0.1:5223. Its TLS key and certificate are the backend
# stand-in's (target/stub-cert/backend.p12, made by the build). Data and log: target/prosody.
set -e
cd "$(dirname "$0")/../.."
export PROSODY_DIR="$PWD/target/prosody"
if (exec 3<>/dev/tcp/127.0.0.1/5223) 2>/dev/null; then exit 0; fi
mkdir -p "$PROSODY_DIR/data"
openssl pkcs12 -in target/stub-cert/backend.p12 -passin pass:changeit -nocerts -nodes -out "$PROSODY_DIR/chat.key" 2>/dev/null
openssl pkcs12 -in target/stub-cert/backend.p12 -passin pass:changeit -nokeys -out "$PROSODY_DIR/chat.crt" 2>/dev/null
nohup prosody -F --config "$PWD/stubs/prosody/prosody.cfg.lua" > "$PROSODY_DIR/stdout.log" 2>&1 &
for i in $(seq 1 50); do
  if (exec 3<>/dev/tcp/127.0.0.1/5223) 2>/dev/null; then exit 0; fi
  sleep 0.2
done
echo "prosody did not start; see $PROSODY_DIR" >&2
exit 1
