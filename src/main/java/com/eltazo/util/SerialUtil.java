package com.eltazo.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into pinyin: lower case, without tones, ü written as v. Characters that are
 * not Chinese are kept as they are.
 */
public final class SerialUtil {

	private static final SerialUtil INSTANCE = new SerialUtil();

	private SerialUtil() {
	}

	public static SerialUtil getInstance() {
		return INSTANCE;
	}

	private static HanyuPinyinOutputFormat newFormat() {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		return format;
	}

	/**
	 * First pinyin reading of a character, or null when it is not Chinese.
	 */
	private static String toPinyin(char c, HanyuPinyinOutputFormat format) {
		try {
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			if (pinyins != null && pinyins.length > 0) {
				return pinyins[0];
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 拼音首字母, for example "白菜" gives "bc".
	 */
	public static String getPinyinInitials(String chinese) {
		HanyuPinyinOutputFormat format = newFormat();
		StringBuilder sb = new StringBuilder();
		for (char c : chinese.toCharArray()) {
			String pinyin = toPinyin(c, format);
			if (pinyin != null) {
				sb.append(pinyin.charAt(0));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 全拼, for example "白菜" gives "baicai".
	 */
	public static String getPinyin(String chinese) {
		HanyuPinyinOutputFormat format = newFormat();
		StringBuilder sb = new StringBuilder();
		for (char c : chinese.toCharArray()) {
			String pinyin = toPinyin(c, format);
			if (pinyin != null) {
				sb.append(pinyin);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
