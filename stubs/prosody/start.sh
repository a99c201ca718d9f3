#!/bin/bash
# Starts the XMPP chat stand-in (Debian's prosody, stubs/prosody/prosody.cfg.lua) in the background,
# unless it already answers on ADDRESS:5223 with the current key. Usage: start.sh [BUILD_DIR [ADDRESS]] (defaults:
# target, 127.0.0.1). Its TLS key and certificate are the backend stand-in's
# (BUILD_DIR/stub-cert/backend.p12, made by the build). Data and log: BUILD_DIR/prosody.
set -e
cd "$(dirname "$0")/../.."
BUILD=${1:-target}
export PROSODY_ADDRESS=${2:-127.0.0.1}
export PROSODY_DIR="$(cd "$BUILD" && pwd)/prosody"
export PROSODY_MODULES="$PWD/stubs/prosody/modules"
up() { (exec 3<>"/dev/tcp/$PROSODY_ADDRESS/5223") 2>/dev/null; }
if up; then
  # a running chat server keeps the key it started with: after the build made a new one, restart it
  if [ ! "$BUILD/stub-cert/backend.p12" -nt "$PROSODY_DIR/chat.crt" ]; then exit 0; fi
  PID=$(cat "$PROSODY_DIR/prosody.pid" 2>/dev/null || ss -ltnpH "src $PROSODY_ADDRESS:5223" | sed -n 's/.*pid=\([0-9]*\).*/\1/p')
  kill $PID
  for i in $(seq 1 50); do
    if ! up; then break; fi
    sleep 0.2
  done
fi
mkdir -p "$PROSODY_DIR/data"
openssl pkcs12 -in "$BUILD/stub-cert/backend.p12" -passin pass:changeit -nocerts -nodes -out "$PROSODY_DIR/chat.key" 2>/dev/null
openssl pkcs12 -in "$BUILD/stub-cert/backend.p12" -passin pass:changeit -nokeys -out "$PROSODY_DIR/chat.crt" 2>/dev/null
nohup prosody -F --config "$PWD/stubs/prosody/prosody.cfg.lua" > "$PROSODY_DIR/stdout.log" 2>&1 &
for i in $(seq 1 50); do
  if up; then exit 0; fi
  sleep 0.2
done
echo "prosody did not start; see $PROSODY_DIR" >&2
exit 1
