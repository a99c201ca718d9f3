/*
 * Builds the country list for the phone-code picker from the PHONE_CODES table and matches
 * countries against a search query. getCountriesEnglish splits each "ISO:code" entry, takes the
 * country's English name from Locale, and sorts the result with an English collator.
 * isEligibleForQuery then checks one search string against the name, the ISO code and the calling
 * code of each country. Several entries share a calling code, such as "US:1" and "CA:1" or "GB:44"
 * and "GG:44", so a calling code alone does not identify one country.
 */
package com.brideza.enterprise.countryCodePicker;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A country for the phone code picker: its ISO 3166 code, its international calling code and its
 * English name.
 */
public class Country {

    /**
     * ISO code and calling code of every country offered, as "ISO:code".
     */
    public static final String[] PHONE_CODES = {
            "AF:93", "AL:355", "DZ:213", "AS:1684", "AD:376", "AO:244", "AI:1264", "AQ:672", "AG:1268", "AR:54",
            "AM:374", "AW:297", "AU:61", "AT:43", "AZ:994", "BS:1242", "BH:973", "BD:880", "BB:1246", "BY:375",
            "BE:32", "BZ:501", "BJ:229", "BM:1441", "BT:975", "BO:591", "BA:387", "BW:267", "BR:55", "IO:246",
            "VG:1284", "BN:673", "BG:359", "BF:226", "BI:257", "KH:855", "CM:237", "CA:1", "CV:238", "KY:1345",
            "CF:236", "TD:235", "CL:56", "CN:86", "CX:61", "CC:61", "CO:57", "KM:269", "CK:682", "CR:506",
            "HR:385", "CU:53", "CW:599", "CY:357", "CZ:420", "CD:243", "DK:45", "DJ:253", "DM:1767", "DO:1809",
            "TL:670", "EC:593", "EG:20", "SV:503", "GQ:240", "ER:291", "EE:372", "ET:251", "FK:500", "FO:298",
            "FJ:679", "FI:358", "FR:33", "GF:594", "PF:689", "GA:241", "GM:220", "GE:995", "DE:49", "GH:233",
            "GI:350", "GR:30", "GL:299", "GD:1473", "GP:590", "GU:1671", "GT:502", "GG:44", "GN:224", "GW:245",
            "GY:592", "HT:509", "HN:504", "HK:852", "HU:36", "IS:354", "IN:91", "ID:62", "IR:98", "IQ:964",
            "IE:353", "IM:44", "IL:972", "IT:39", "CI:225", "JM:1876", "JP:81", "JE:44", "JO:962", "KZ:7",
            "KE:254", "KI:686", "XK:383", "KW:965", "KG:996", "LA:856", "LV:371", "LB:961", "LS:266", "LR:231",
            "LY:218", "LI:423", "LT:370", "LU:352", "MO:853", "MK:389", "MG:261", "MW:265", "MY:60", "MV:960",
            "ML:223", "MT:356", "MH:692", "MQ:596", "MR:222", "MU:230", "YT:262", "MX:52", "FM:691", "MD:373",
            "MC:377", "MN:976", "ME:382", "MS:1664", "MA:212", "MZ:258", "MM:95", "NA:264", "NR:674", "NP:977",
            "NL:31", "NC:687", "NZ:64", "NI:505", "NE:227", "NG:234", "NU:683", "NF:672", "KP:850", "MP:1670",
            "NO:47", "OM:968", "PK:92", "PW:680", "PS:970", "PA:507", "PG:675", "PY:595", "PE:51", "PH:63",
            "PN:64", "PL:48", "PT:351", "PR:1787", "QA:974", "CG:242", "RE:262", "RO:40", "RU:7", "RW:250",
            "BL:590", "SH:290", "KN:1869", "LC:1758", "MF:590", "PM:508", "VC:1784", "WS:685", "SM:378", "ST:239",
            "SA:966", "SN:221", "RS:381", "SC:248", "SL:232", "SG:65", "SX:1721", "SK:421", "SI:386", "SB:677",
            "SO:252", "ZA:27", "KR:82", "SS:211", "ES:34", "LK:94", "SD:249", "SR:597", "SJ:47", "SZ:268",
            "SE:46", "CH:41", "SY:963", "TW:886", "TJ:992", "TZ:255", "TH:66", "TG:228", "TK:690", "TO:676",
            "TT:1868", "TN:216", "TR:90", "TM:993", "TC:1649", "TV:688", "VI:1340", "UG:256", "UA:380", "AE:971",
            "GB:44", "US:1", "UY:598", "UZ:998", "VU:678", "VA:379", "VE:58", "VN:84", "WF:681", "EH:212",
            "YE:967", "ZM:260", "ZW:263", "BQ:599"
    };

    /**
     * Two-letter ISO code, the part before ':' in PHONE_CODES.
     */
    public String nameCode;
    /**
     * Calling code as bare digits with no '+', e.g. "1684".
     */
    public String phoneCode;
    /**
     * English display name, which is also the sort key.
     */
    public String name;

    public Country(String nameCode, String phoneCode, String name) {
        this.nameCode = nameCode;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    /**
     * Every country of PHONE_CODES, named in English and sorted by name.
     */
    public static List<Country> getCountriesEnglish() {
        List<Country> countries = new ArrayList<>();
        for (String entry : PHONE_CODES) {
            // Each entry holds exactly one ':', so parts has two elements: "AS:1684" gives "AS"
            // and "1684".
            String[] parts = entry.split(":");
            // A Locale with an empty language and only a region yields that region's name; when
            // the JDK knows no name for the code, the code itself comes back.
            String name = new Locale("", parts[0]).getDisplayCountry(Locale.ENGLISH);
            countries.add(new Country(parts[0], parts[1], name));
        }
        // A collator sorts by language rules rather than raw char values, so an accented letter
        // sorts next to its plain letter instead of after 'z'.
        final Collator collator = Collator.getInstance(Locale.ENGLISH);
        // Collections.sort is stable, so countries with equal names keep their table order.
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return collator.compare(a.name, b.name);
            }
        });
        // A new list is built and sorted on every call; callers that need it often should keep the
        // result.
        return countries;
    }

    public String getName() {
        return name;
    }

    /**
     * The name with the ISO code, e.g. "United Kingdom (GB)".
     */
    public String getLongName() {
        return name + " (" + nameCode + ")";
    }

    public String getPhoneCodePlus() {
        // "1684" becomes "+1684".
        return "+" + phoneCode;
    }

    /**
     * The query comes lower-cased and without a leading '+'. It matches a country whose name or ISO
     * code contains it, or whose calling code starts with it.
     */
    public boolean isEligibleForQuery(String query) {
        // Names and codes are lower-cased with the English locale, so locale-specific case rules
        // (such as the Turkish dotless i) cannot break a match. The calling code matches only as a
        // prefix: "44" matches GB, GG, IM and JE, and "4" matches every code starting with 4. An
        // empty query matches every country, because contains("") and startsWith("") are both
        // true.
        return name.toLowerCase(Locale.ENGLISH).contains(query)
                || nameCode.toLowerCase(Locale.ENGLISH).contains(query)
                || phoneCode.startsWith(query);
    }
}
