-- Config of the XMPP chat stand-in (Debian's prosody): direct TLS on 127.0.0.1:5223, as the app's
-- MyXMPPConnection connects to chat_call:5223, and multi-user chat at conference.<chat host>.
-- stubs/prosody/start.sh runs it with PROSODY_DIR (its data folder), PROSODY_ADDRESS and
-- PROSODY_MODULES (stubs/prosody/modules) set.
-- Messages to an offline user wait for them (offline); group rooms open at once and outlive their
-- last occupant; modules/mod_chat_archive keeps the sent messages for the backend stand-in.
local dir = os.getenv("PROSODY_DIR")
run_as_root = true
prosody_user = "root"
certificates = dir
pidfile = dir .. "/prosody.pid"
data_path = dir .. "/data"
log = { info = dir .. "/prosody.log" }
interfaces = { os.getenv("PROSODY_ADDRESS") }
c2s_ports = { 5222 }
legacy_ssl_ports = { 5223 }
legacy_ssl_ssl = { key = dir .. "/chat.key", certificate = dir .. "/chat.crt" }
s2s_ports = { }
modules_enabled = { "roster", "saslauth", "tls", "disco", "ping", "presence", "message", "iq", "private", "vcard_legacy", "posix", "offline", "chat_archive" }
plugin_paths = { os.getenv("PROSODY_MODULES") }
chat_archive_file = dir .. "/chat-archive.jsonl"
modules_disabled = { "s2s" }
authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
storage = "internal"

VirtualHost "chat.appcore.example"
    ssl = { key = dir .. "/chat.key", certificate = dir .. "/chat.crt" }

Component "conference.chat.appcore.example" "muc"
    muc_room_locking = false
    muc_room_default_persistent = true
