/*
 * Splits raw OCR text of a card into seven candidate sets: first names, last names, phones,
 * emails, web sites, companies and job titles. getParsedOcrData walks the text line by line and
 * uses the caret-delimited keyword lists, through the isContains helpers, to sort words into
 * company or job buckets. It treats letter-only and single-dot lines as names and buffers lines
 * containing digits. Afterwards, Android Patterns matchers pull phones from that buffer and emails
 * and URLs from the whole text. Results are HashSets, so duplicates collapse and order is lost.
 */
package com.brideza.enterprise.activity;

import android.util.Patterns;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

public class OcrController {

	/**
	 * Lowercase keywords, each wrapped in carets, so a lookup matches only a whole entry: "ltd."
	 * matches, "lt" does not.
	 */
	public final static String COMPANY_DETECTORS = "^company^co.,^co.^ltd^ltd.^ltd.,^inc.^inc,^limited^corporation^solutions^group^association^llc^administration^"
			+ "bank^insurance^development^electronics^soft^capital^research^";

	public final static String JOB_TITLES = "^manager^director^executive^president^administrator^assistant^supervisor^coordinator^chief^ceo^cto^acquisition^planning^chairman^emeritus^co-chairman^senior^staff^comptroller^"
			+ "controller^dentist^dentistry^specialist^chancellor^head^librarian^engineer^technical^financial^officer^cashier^council^governor^sheriff^selectman^mayor^"
			+ "warden^commissioner^committeeman^county^analyst^technician^webmaster^developer^consultant^programmer^associate^quartermaster^commodore^commander^knight^"
			+ "adjutant^master^dietician^nurse^nutritionist^optometrists^pharmacist^therapist^veterinarian^hypnotist^co-partner^partner^compensation^employee^personnel^vice^"
			+ "surgeon^obstetrician^immunologist^orthopedist^pathologist^podiatrist^proctologist^chiropractor^cardiovascular^editor^publication^publisher^correspondent^pastor^minister^"
			+ "deacon^leader^reverend^bishop^rabbi^advertising^marketing^merchandising^sales^spokesperson^relations^headmaster^department^headmaster^"
			+ "authority^captain^distribution^shipping^trustee^owner^founder^principal^r&d^counsel^treasurer^secretary^communication^agent^banking^broker^superintendent^venturer^"
			+ "auditor^corporate^clerk^advisor^ph.d.^co-founder^artist^actor^investment^";

	public final static String WRDS = "^and^or^the^of^to^";

	/**
	 * String.matches must cover the whole line: letter runs joined by a single space, apostrophe
	 * or hyphen. "Mary-Ann O'Neil" matches; "J. Smith" does not.
	 */
	public final static String ONLY_LETTER = "[a-zA-Z]+([ '-][a-zA-Z]+)*$";

	public final static String NUMBERS = ".*\\d+.*";

	/**
	 * Exactly two letter runs joined by one dot, such as "john.smith".
	 */
	public final static String ONE_DOT = "[a-zA-Z]+\\.[a-zA-Z]+";

	public static final String PAT_NAME = "([A-Z]{1}[a-z]{1,30}[- ]{0,1}|[A-Z]{1}[- \\']{1}[A-Z]{0,1}[a-z]{1,30}[- ]{0,1}|[a-z]{1,2}[ -\\']{1}[A-Z]{1}[a-z]{1,30}){2,5}";

	/**
	 * The returned array's positions are the contract with callers: 0 first names, 1 last names, 2
	 * phones, 3 emails, 4 web sites, 5 companies, 6 jobs. If anything throws, for example a null
	 * result, the error goes to Global.error and all seven slots stay null.
	 */
	public static Set<String>[] getParsedOcrData(String result) {

		Set<String> first_names, last_names, phones, emails, web_sites, companies, jobs;

		Set<String>[] collector = new Set[7];

		try {
			first_names = new HashSet<String>();
			last_names = new HashSet<String>();
			phones = new HashSet<String>();
			emails = new HashSet<String>();
			web_sites = new HashSet<String>();
			companies = new HashSet<String>();
			jobs = new HashSet<String>();

			String[] splitResultList = result.split("\n");

			String parsedResult = "";

			for (int i = 0; i < splitResultList.length; i++) {
				String line = splitResultList[i];

				if (line.trim().length() == 0) {
					continue;
				} else {
					String[] splitLine = line.split(" ");
					String last, first;

					// Each keyword word adds the whole line, with the company test taking
					// precedence for that word. A line with one company word and one job word
					// lands in both sets.
					for (String text : splitLine) {
						if (isContainsCompany(text)) {
							companies.add(line);
						} else if (isContainsJob(text)) {
							jobs.add(line);
						}
					}
					if (line.matches(ONLY_LETTER)) {
						// The first word goes to first_names and the second to last_names. If any
						// word is a keyword, the line is a job only when both words are job
						// titles. "Sales Manager" becomes a job, while "Senior Acme" becomes a
						// company.
						if (splitLine.length == 2) {
							last = splitLine[0];
							first = splitLine[1];
							if (isContainsCompany(last) || isContainsCompany(first) || isContainsJob(last)
									|| isContainsJob(first)) {
								if (isContainsJob(last) && isContainsJob(first)) {
									jobs.add(line);
								} else {
									companies.add(line);
								}
							} else {
								first_names.add(last);
								last_names.add(first);
							}
						} else if (splitLine.length == 1) {
							last = splitLine[0];
							if (isContainsCompany(last) || isContainsJob(last)) {
								if (!isContainsJob(last)) {
									companies.add(last);
								} else {
									jobs.add(last);
								}
							} else {
								first_names.add(last);
								// A lone word counts as a last name only once first_names holds
								// more than one entry.
								if (first_names.size() > 1) {
									last_names.add(last);
								}
							}
						} else if (splitLine.length == 3) {
							last = splitLine[0];
							first = splitLine[1];
							String mid = splitLine[2];

							if (!isContainsCompany(last) && !isContainsCompany(first) && !isContainsCompany(mid)
									&& !isContainsJob(last) && !isContainsJob(first) && !isContainsJob(mid)
									&& !isContainsWrds(last) && !isContainsWrds(first) && !isContainsWrds(mid)) {
								first_names.add(last);
								last_names.add(first + " " + mid);
							}
							// The whole line is added to companies in every three-word case,
							// whether or not its words were also taken as a name.
							companies.add(line);

						} else {
							companies.add(line);
						}
					} else if (line.matches(ONE_DOT)) {
						String[] obj = line.split("\\.");
						if (obj.length == 2) {
							first = obj[0];
							last = obj[1];

							if (!isContainsCompany(first) && !isContainsCompany(last) && !isContainsJob(first)
									&& !isContainsJob(last)) {
								// Each part of a dotted name lands in both the first-name and the
								// last-name sets.
								first_names.add(first);
								first_names.add(last);
								last_names.add(last);
								last_names.add(first);
							} else {
								if (isContainsJob(first) && isContainsJob(last)) {
									jobs.add(line);
								} else {
									companies.add(line);
								}
							}

						}

					} else {
						String access = line;
						if (line.contains("@")) {
							if (access.contains(" ")) {
								access = access.replaceAll(" ", ".");
							}
							Matcher m = Patterns.EMAIL_ADDRESS.matcher(access);
							while (m.find()) {
								String sep_line = m.group(0);
								if (sep_line.startsWith("."))
									sep_line = sep_line.substring(1);
								emails.add(sep_line);
							}
						}
					}

					// Lines containing a digit, except those starting with "f" or "F", are
					// buffered for the phone scan.
					if (line.matches(NUMBERS) && !line.toLowerCase().startsWith("f")) {
						parsedResult += line + "\n";
					}
				}

			}

			Matcher matcher = Patterns.PHONE.matcher(parsedResult);
			while (matcher.find()) {
				String phone = matcher.group(0);
				// Matches of five characters or fewer are dropped, and a leading "+" is removed
				// from the rest.
				if (phone.length() > 5) {
					if (phone.startsWith("+")) {
						phone = phone.substring(1);
					}
					phones.add(phone);
				}
			}

			// The whole text is scanned again, so emails missed by the per-line step are still
			// collected; the set removes repeats.
			matcher = Patterns.EMAIL_ADDRESS.matcher(result);
			while (matcher.find()) {
				emails.add(matcher.group(0));
			}

			matcher = Patterns.WEB_URL.matcher(result);
			while (matcher.find()) {
				web_sites.add(matcher.group(0));
			}

			collector[0] = first_names;
			collector[1] = last_names;
			collector[2] = phones;
			collector[3] = emails;
			collector[4] = web_sites;
			collector[5] = companies;
			collector[6] = jobs;

		} catch (Exception ex) {
			Global.error(ex);
		}

		return collector;
	}

	public static boolean isContainsCompany(String text) {
		// The word is lowercased and wrapped in carets, so only an exact list entry counts.
		return COMPANY_DETECTORS.contains("^" + text.toLowerCase() + "^");
	}

	public static boolean isContainsJob(String txtn) {
		return JOB_TITLES.contains("^" + txtn.toLowerCase() + "^");
	}

	public static boolean isContainsWrds(String txtn) {
		return WRDS.contains("^" + txtn.toLowerCase() + "^");
	}
}
