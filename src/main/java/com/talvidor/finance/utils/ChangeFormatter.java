/*
 * Static display helpers for the finance screens. They turn quote status letters, security-type
 * codes, risk levels and numeric strings into localized labels, signed text and colors. They also
 * wrap a few platform jobs: the system share chooser, reflective field merging, the passcode lock
 * and reading the process name. The label lookups read strings from the Context that
 * SystemUtils.getContext() returns, and fall back to "-" or "--" for codes they do not map. The
 * alias methods under the screens-and-bindings comment only forward to the longer-named helpers,
 * so behaviour lives in the latter.
 */
package com.talvidor.finance.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.widget.ResourceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Locale;

public class ChangeFormatter {
	
	/*
	* 弹出分享数据,使用系统自带分享.
	* */
	public static void shareText(  String text, String title) {
		// Builds an ACTION_SEND intent carrying the text as EXTRA_TEXT with MIME type text/plain.
		// createChooser then wraps it, so the user picks the target app each time under the given
		// title.
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		shareIntent.setType("text/plain");
		shareIntent = Intent.createChooser(shareIntent, title);
		// Launched through the activity from SystemUtils.getActivity(). The intent carries no
		// NEW_TASK flag, which starting from an activity does not need.
		SystemUtils.getActivity().startActivity(shareIntent);
	}
	
	
	/**
	* 合并对象数据: 把 to 中父类声明的非空字段值复制到 from.
	* 小心点使用对象赋值.太容易出错.
	*/	
	public static void mergeFields(Object from,Object to) {
		// Either argument null makes the merge a no-op.
		if(from== null || to== null){
			return;
		}
		try {
			// Only fields declared directly on the superclass of from's runtime class are visited.
			// Fields on from's own class or on higher ancestors are not copied. Each value is read
			// from to, so to must be an instance of that superclass; otherwise field.get throws
			// and the catch below stops the merge.
			Field[] fields = from.getClass().getSuperclass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				// setAccessible lets private and protected fields be read and written.
				field.setAccessible(true);
				
				String name = field.getName();
				
				String typeName = field.getType().getName();// 获取各个字段的类型
				// All three type branches behave the same: a value is copied from to into from
				// only when it is non-null, so a null in to never clears a value already in from.
				// Primitive fields are always copied, because get boxes them and never returns
				// null; for example, an int 0 in to overwrites 5 in from.
				if (TextUtils.equals(String.class.getName(), typeName)) {
					Object object = field.get(to);
					if(object!= null){
						field.set(from, object);
					}
				}else if(TextUtils.equals(Integer.class.getName(), typeName) || TextUtils.equals("int", typeName)){
					Integer object = (Integer) field.get(to);
					if(object!= null){
						field.set(from, object);
					}
				}else{
					Object object = field.get(to);
					if(object!= null){
						field.set(from, object);
					}
				}
      		}
		} catch (Exception e) {
			// Any reflection failure is logged and swallowed. Fields copied before it keep their
			// new values, and the caller gets no signal.
			Logger.error("TalvidorUtil", "合并对象出错..");
			e.printStackTrace();
		}
	}
	
	public static boolean isChineseRegion(){
    	String regionEnglish="";
		Locale locale = Locale.getDefault();
		// getCountry() gives the default locale's region code, such as CN, lowercased here so the
		// comparisons below ignore case. A locale without a country matches none of them.
		regionEnglish = locale.getCountry().toLowerCase();
		// Matches cn, hk, tw and the literal taiwan; any other country, such as us, returns false.
		return (TextUtils.equals("cn",regionEnglish) || TextUtils.equals("hk", regionEnglish)|| TextUtils.equals("taiwan", regionEnglish)|| TextUtils.equals("tw", regionEnglish));
	}
	
	public static String getTradeStatusLabel(String tradeStatus) {
		Context context = SystemUtils.getContext();
		context.getString(R.string.label_pre_close);
		String result = "--";
		
		// Null or empty input skips the lookup and returns "--".
		if (tradeStatus != null && tradeStatus.length() >= 1) {
			// Only the first character decides the label, so "SX" and "S" both map to the S label.
			// The match is case-sensitive, so "s" falls through to "--".
			String status = "" + tradeStatus.charAt(0);

			if (TextUtils.equals("S", status)) {
			    result = context.getString(R.string.label_status_S);
			} else if (TextUtils.equals("W", status)) {
			    result = context.getString(R.string.label_pre_close);
			} else if (TextUtils.equals("C", status)) {
			    result = context.getString(R.string.label_pre_close);
			} else if (TextUtils.equals("T", status)) {
			    result = context.getString(R.string.label_t_pre_close);
			} else if (TextUtils.equals("F", status)) {
			    result = context.getString(R.string.label_status_F);
			} else if (TextUtils.equals("A", status)) {
			    result = context.getString(R.string.label_status_A);
			} else if (TextUtils.equals("M", status)) {
			    result = context.getString(R.string.label_m_pre_close);
			} else if (TextUtils.equals("B", status)) {
			    result = context.getString(R.string.label_b_pre_close);
			} else if (TextUtils.equals("E", status)) {
				result = context.getString(R.string.label_status_E);
		    } else if (TextUtils.equals("P", status)) {
		    	result = context.getString(R.string.label_status_P);
		    } else if (TextUtils.equals("D", status)) {
		    	result = context.getString(R.string.label_status_E);
		    } else if (TextUtils.equals("H", status)) {
		    	result = context.getString(R.string.label_status_H);
		    } else {
		    	result = "--";
		    }
		}
		return result;
	}
	
	public static String formatValue(String values) {
		// Delegates unchanged to NumberFormatter.orDash; formatNumber is its alias.
		return NumberFormatter.orDash(values);
	}

	public static int getChangeColor(String value) {
		ResourceManager rm = ResourceManager.getInstance();
		// A null value returns the resource manager's empty-value color before any parsing.
		if (value == null)
		    return rm.getEmptyValueColor();

		// Double.valueOf accepts strings such as "-1.25" or " 3 ". A non-numeric string throws
		// NumberFormatException, which this method does not catch.
		double priceNum = Double.valueOf(value);
		
		// 涨跌颜色
		if (priceNum >= 0) {
		    return rm.getFallChangeColor(true);
		} else {
		    return rm.getFallChangeColor(false);
		}
	}

	public static String formatAmount(String values) {
		return NumberFormatter.formatSignedPercentString(values);
	}
		
	 public static void lockPasscode() {
		 // The app lock is left alone only when the current user is not anonymous and has the
		 // password lock enabled. For anonymous users, or users with the lock off, it is disabled.
		 if( !UserProfile.getCurrentUser().isAnonymousUser() && UserProfile.getCurrentUser().isEnablePasswordLock() ){
		 }else{
			    org.wordpress.passcodelock.AppLockManager.getInstance().getCurrentAppLock().disable();
		 }
    }
	 
	/**
	   * 获取当前进程名
	   */
	public static String getProcessName() {
		String processName = null;
		BufferedReader in = null;
		try {
			// The kernel's /proc/<pid>/cmdline holds this process's arguments separated by NUL
			// bytes with no newline, so the first line read is the whole content, starting with
			// the process name.
			File fn = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
			in = new BufferedReader(new FileReader(fn));
			// trim removes the trailing NUL bytes, since they are at or below U+0020. If readLine
			// returns null for an empty file, the NullPointerException lands in the catch and the
			// result is null.
			processName = in.readLine().trim();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any read failure yields null, so callers must handle a missing name.
			processName = null;
		}
		return processName;
	}

	public static String getSecurityTypeName(int[] securityType) {
		Context context = SystemUtils.getContext();
        String name = "-";
        // Only the first element is read: {31, 5} gives the sec_type_31 label. A null array
        // returns "-", and a non-null array needs at least one element.
        if (securityType != null) {
            switch (securityType[0]) {
                case 1:
                	name = context.getString(R.string.sec_type_1);
                    break;
                case 2:
                	name = context.getString(R.string.sec_type_2);
                    break;
                case 3:
                	name = context.getString(R.string.sec_type_3);
                    break;
                case 4:
                	name = context.getString(R.string.sec_type_4);
                    break;
                case 11:
                	name = context.getString(R.string.sec_type_11);
                    break;
                case 12:
                	name = context.getString(R.string.sec_type_12);
                    break;
                case 21:
                	name = context.getString(R.string.sec_type_21);
                    break;
                case 22:
                	name = context.getString(R.string.sec_type_22);
                    break;
                case 31:
                	name = context.getString(R.string.sec_type_31);
                    break;
                case 32:
                	name = context.getString(R.string.sec_type_32);
                    break;
                case 33:
                	name = context.getString(R.string.sec_type_33);
                    break;
                case 34:
                	name = context.getString(R.string.sec_type_34);
                    break;
                case 35:
                	name = context.getString(R.string.sec_type_35);
                    break;
                case 36:
                	name = context.getString(R.string.sec_type_36);
                    break;
                case 37:
                	name = context.getString(R.string.sec_type_37);
                    break;
                case 38:
                	name = context.getString(R.string.sec_type_38);
                    break;
                // Codes outside 1-4, 11-12, 21-22 and 31-38 keep "-".
                default:
                    break;
            }
        }
        return name;
	}
	
	/**
	 * Same mapping as the array overload, applied to a plain code: 22 gives sec_type_22 and 5
	 * gives "-". Edits to one switch have to be mirrored in the other.
	 */
	public static String getSecurityTypeName(int securityType) {
		Context context = SystemUtils.getContext();
        String name = "-";
            switch (securityType) {
                case 1:
                	name = context.getString(R.string.sec_type_1);
                    break;
                case 2:
                	name = context.getString(R.string.sec_type_2);
                    break;
                case 3:
                	name = context.getString(R.string.sec_type_3);
                    break;
                case 4:
                	name = context.getString(R.string.sec_type_4);
                    break;
                case 11:
                	name = context.getString(R.string.sec_type_11);
                    break;
                case 12:
                	name = context.getString(R.string.sec_type_12);
                    break;
                case 21:
                	name = context.getString(R.string.sec_type_21);
                    break;
                case 22:
                	name = context.getString(R.string.sec_type_22);
                    break;
                case 31:
                	name = context.getString(R.string.sec_type_31);
                    break;
                case 32:
                	name = context.getString(R.string.sec_type_32);
                    break;
                case 33:
                	name = context.getString(R.string.sec_type_33);
                    break;
                case 34:
                	name = context.getString(R.string.sec_type_34);
                    break;
                case 35:
                	name = context.getString(R.string.sec_type_35);
                    break;
                case 36:
                	name = context.getString(R.string.sec_type_36);
                    break;
                case 37:
                	name = context.getString(R.string.sec_type_37);
                    break;
                case 38:
                	name = context.getString(R.string.sec_type_38);
                    break;
                default:
                    break;
            }
        return name;
	}

	/*
	 * The names the screens and bindings call these helpers by.
	 */
	public static void share(String text, String title) {
		shareText(text, title);
	}

	public static void merge(Object from, Object to) {
		mergeFields(from, to);
	}

	public static boolean isChinaRegion() {
		return isChineseRegion();
	}

	public static String formatTradeStatus(String tradeStatus) {
		return getTradeStatusLabel(tradeStatus);
	}

	public static String formatNumber(String value) {
		return formatValue(value);
	}

	public static int changeColor(String value) {
		return getChangeColor(value);
	}

	/**
	 * formatRatio and formatChange both end in formatAmount, so ratios and changes get the same
	 * NumberFormatter.formatSignedPercentString output.
	 */
	public static String formatRatio(String ratio) {
		return formatAmount(ratio);
	}

	public static String formatChange(String change) {
		return formatAmount(change);
	}

	public static String formatSecType(int secType) {
		return getSecurityTypeName(secType);
	}

	public static String formatRisk(int riskLevel) {
		return getRiskTypeName(riskLevel);
	}

	/**
	 * Maps risk levels 1 to 5 onto the even-numbered risk_type strings: level n reads
	 * risk_type_(2n), so 3 gives risk_type_6. Levels 0, 6 or negatives return "-".
	 */
	public static String getRiskTypeName(int riskLevel) {
		Context context = SystemUtils.getContext();
        String name = "-";
            switch (riskLevel) {
                case 1:
                	name = context.getString(R.string.risk_type_2);
                    break;
                case 2:
                	name = context.getString(R.string.risk_type_4);
                    break;
                case 3:
                	name = context.getString(R.string.risk_type_6);
                    break;
                case 4:
                	name = context.getString(R.string.risk_type_8);
                    break;
                case 5:
                	name = context.getString(R.string.risk_type_10);
                    break;
                default:
                    break;
            }
        return name;
	}
							

}
