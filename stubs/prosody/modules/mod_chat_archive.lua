-- Keeps every chat and group chat message that a local user sends, one JSON object a line, in
-- chat_archive_file: the chat server's message archive, which the backend stand-in reads to answer
-- URL_CHATTER_HISTORY and the last message of each chat in URL_CHATTER_SEARCH.
local json = require "util.json";
local now = require "util.time".now;

local file_name = module:get_option_string("chat_archive_file");

local function record(event)
	local stanza, origin = event.stanza, event.origin;
	local kind = stanza.attr.type;
	local body = stanza:get_child_text("body");
	if not body or (kind ~= "chat" and kind ~= "groupchat") or not origin.username then return; end
	local file = io.open(file_name, "a");
	if not file then
		module:log("error", "cannot write %s", file_name);
		return;
	end
	file:write(json.encode({
		id = stanza.attr.id;
		from = origin.username;
		to = stanza.attr.to;
		type = kind;
		body = body;
		subject = stanza:get_child_text("subject");
		time = math.floor(now() * 1000);
	}), "\n");
	file:close();
end

module:hook("pre-message/bare", record, 1);
module:hook("pre-message/full", record, 1);
