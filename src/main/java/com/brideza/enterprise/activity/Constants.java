/*
 * Shared constants: relative request paths for the channel, affiliate, card, 1qr and discover
 * calls, plus byte codes for three frame types and the bounds of an expected transmit-power range.
 * Every member is static and final, so callers read the values directly and they cannot change at
 * run time.
 */
package com.brideza.enterprise.activity;

public class Constants {

	public static final String URL_CHANNEL_GET = "/channel/get";
	public static final String URL_CHANNEL_SEARCH = "/channel/search";
	public static final String URL_CHANNEL_USER_SEARCH = "/channel/user/search";
	public static final String URL_CHANNEL_DISCOVER_SEARCH = "/channel/discover/search";
	public static final String URL_CHANNEL_ADD = "/channel/add";
	public static final String URL_CHANNEL_EDIT = "/channel/edit";
	public static final String URL_CHANNEL_DELETE = "/channel/delete";
	public static final String URL_CHANNEL_USER_ADD = "/channel/user/add";
	public static final String URL_CHANNEL_REMOVE_CONTACT = "/channel/remove/contact";
	public static final String URL_CHANNEL_USER_CONNECT = "/channel/user/connect";
	public static final String URL_CHANNEL_USER_DISCONNECT = "/channel/user/disconnect";
	public static final String URL_CHANNEL_BROADCAST_HISTORY = "/channel/broadcast/history";
	
	public static final String URL_AFFILIATE_GET_STATUS = "/affiliate/get/status";
	
	public static final String URL_CARD_GET_CUSTOM_TEMPLATE_ID = "/card/get/new/custom_template/id";
	
	public static final String URL_1QR_THEIR_LINK_REMOVE = "/1qr/their/link/remove";
	public static final String URL_1QR_CARD_SETTINGS_GET = "/1qr/card/settings/get";
	public static final String URL_1QR_CARD_SETTINGS_EDIT = "/1qr/card/settings/edit";
	public static final String URL_1QR_CARD_SHARE = "/1qr/card/share";
	
	public static final String URL_DISCOVER_BLOCK_USER = "/discover/block/user";
	public static final String URL_DISCOVER_BLOCK_USER_SEARCH = "/discover/block/user/search";

	/**
	 * All three frame codes fit in a signed byte, so the explicit (byte) casts keep their values
	 * unchanged.
	 */
	public static final byte UID_FRAME_TYPE = (byte) 0x00;
	public static final byte URL_FRAME_TYPE = (byte) 0x10;
	public static final byte TLM_FRAME_TYPE = (byte) 0x20;

	/**
	 * The bounds span 120 units, from -100 up to 20; the lower bound is negative, so range checks
	 * against it must use signed comparison.
	 */
	public static final int MIN_EXPECTED_TX_POWER = -100;
	public static final int MAX_EXPECTED_TX_POWER = 20;
}
