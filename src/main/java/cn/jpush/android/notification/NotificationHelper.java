/*
 * Builds, posts and cancels Android notifications for push messages, and broadcasts message
 * details to the host app. showNotification is the main path. It derives a notification id from
 * the message, gets a Notification from a style builder chosen by builderId, and attaches a
 * broadcast or activity PendingIntent. It then posts the notification, tracks the id in
 * NotificationIdPool to cap how many stay visible, and sends a broadcast. sendNotification moves
 * this work off the push service thread. Every string constant is read by index from
 * decodedStrings, which the static initializer fills once.
 */
package cn.jpush.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.DeviceInfo;
import cn.jpush.android.PushConfig;
import cn.jpush.android.data.NotificationIdPool;
import cn.jpush.android.data.PushReporter;
import cn.jpush.android.message.CustomPushMessage;
import cn.jpush.android.message.PushMessage;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.MessageFileUtils;
import cn.jpush.android.util.PushUtils;
import cn.jpush.android.util.ResourceUrlUtils;
import cn.jpush.android.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.Adler32;

public final class NotificationHelper {
	/**
	 * Table of 37 string constants, read everywhere by fixed index, so changing the order or count
	 * of entries breaks every lookup in this class.
	 */
	private static final String[] decodedStrings;

	static {
		// The outer loop is a small state machine: curIndex starts at -1, the default case stores
		// the first result in slot 0, each case k stores into slot k+1, and case 35 fills slot 36
		// and stops.
		String[] strings = new String[37];
		String encoded = "";
		int curIndex = -1;
		boolean finished = false;
		while (!finished) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			// a one-char string is decoded once before the length is checked; an empty one not at all
			boolean checkLength = length != 1;
			while (!checkLength || pos < length) {
				char c = chars[pos];
				char decodedChar;
				// Each char is XORed with a key chosen by its position modulo 5; for example
				// position 7 gives 7 % 5 = 2 and uses the case 2 key, while positions 3 and 4 of
				// each cycle share one key.
				switch (pos % 5) {
					case 0: {
						decodedChar = (char) (c ^ 123);
						break;
					}
					case 1: {
						decodedChar = (char) (c ^ 45);
						break;
					}
					case 2: {
						decodedChar = (char) (c ^ 21);
						break;
					}
					case 3: {
						decodedChar = (char) (c ^ 75);
						break;
					}
					default: {
						decodedChar = (char) (c ^ 75);
						break;
					}
				}
				chars[pos] = decodedChar;
				pos++;
				checkLength = true;
			}
			// Interning makes equal constants share one String instance.
			String decodedString = new String(chars).intern();
			switch (curIndex) {
				case 0: {
					strings[1] = decodedString;
					encoded = "";
					curIndex = 1;
					continue;
				}
				case 1: {
					strings[2] = decodedString;
					encoded = "";
					curIndex = 2;
					continue;
				}
				case 2: {
					strings[3] = decodedString;
					encoded = "";
					curIndex = 3;
					continue;
				}
				case 3: {
					strings[4] = decodedString;
					encoded = "";
					curIndex = 4;
					continue;
				}
				case 4: {
					strings[5] = decodedString;
					encoded = "";
					curIndex = 5;
					continue;
				}
				case 5: {
					strings[6] = decodedString;
					encoded = "";
					curIndex = 6;
					continue;
				}
				case 6: {
					strings[7] = decodedString;
					encoded = "";
					curIndex = 7;
					continue;
				}
				case 7: {
					strings[8] = decodedString;
					encoded = "";
					curIndex = 8;
					continue;
				}
				case 8: {
					strings[9] = decodedString;
					encoded = "";
					curIndex = 9;
					continue;
				}
				case 9: {
					strings[10] = decodedString;
					encoded = "";
					curIndex = 10;
					continue;
				}
				case 10: {
					strings[11] = decodedString;
					encoded = "";
					curIndex = 11;
					continue;
				}
				case 11: {
					strings[12] = decodedString;
					encoded = "";
					curIndex = 12;
					continue;
				}
				case 12: {
					strings[13] = decodedString;
					encoded = "";
					curIndex = 13;
					continue;
				}
				case 13: {
					strings[14] = decodedString;
					encoded = "";
					curIndex = 14;
					continue;
				}
				case 14: {
					strings[15] = decodedString;
					encoded = "";
					curIndex = 15;
					continue;
				}
				case 15: {
					strings[16] = decodedString;
					encoded = "";
					curIndex = 16;
					continue;
				}
				case 16: {
					strings[17] = decodedString;
					encoded = "";
					curIndex = 17;
					continue;
				}
				case 17: {
					strings[18] = decodedString;
					encoded = "";
					curIndex = 18;
					continue;
				}
				case 18: {
					strings[19] = decodedString;
					encoded = "";
					curIndex = 19;
					continue;
				}
				case 19: {
					strings[20] = decodedString;
					encoded = "";
					curIndex = 20;
					continue;
				}
				case 20: {
					strings[21] = decodedString;
					encoded = "";
					curIndex = 21;
					continue;
				}
				case 21: {
					strings[22] = decodedString;
					encoded = "";
					curIndex = 22;
					continue;
				}
				case 22: {
					strings[23] = decodedString;
					encoded = "";
					curIndex = 23;
					continue;
				}
				case 23: {
					strings[24] = decodedString;
					encoded = "";
					curIndex = 24;
					continue;
				}
				case 24: {
					strings[25] = decodedString;
					encoded = "";
					curIndex = 25;
					continue;
				}
				case 25: {
					strings[26] = decodedString;
					encoded = "";
					curIndex = 26;
					continue;
				}
				case 26: {
					strings[27] = decodedString;
					encoded = "";
					curIndex = 27;
					continue;
				}
				case 27: {
					strings[28] = decodedString;
					encoded = "";
					curIndex = 28;
					continue;
				}
				case 28: {
					strings[29] = decodedString;
					encoded = "";
					curIndex = 29;
					continue;
				}
				case 29: {
					strings[30] = decodedString;
					encoded = "";
					curIndex = 30;
					continue;
				}
				case 30: {
					strings[31] = decodedString;
					encoded = "";
					curIndex = 31;
					continue;
				}
				case 31: {
					strings[32] = decodedString;
					encoded = "";
					curIndex = 32;
					continue;
				}
				case 32: {
					strings[33] = decodedString;
					encoded = "";
					curIndex = 33;
					continue;
				}
				case 33: {
					strings[34] = decodedString;
					encoded = "";
					curIndex = 34;
					continue;
				}
				case 34: {
					strings[35] = decodedString;
					encoded = "";
					curIndex = 35;
					continue;
				}
				case 35: {
					strings[36] = decodedString;
					encoded = "";
					// Only this case sets finished; the break leaves the switch, and the while
					// condition then ends the loop.
					finished = true;
					break;
				}
				default: {
					strings[0] = decodedString;
					encoded = "";
					curIndex = 0;
					continue;
				}
			}
		}
		decodedStrings = strings;
	}

	/**
	 * Maps a small icon code to a drawable id. Codes 3, 2 and 0 pick fixed platform drawables, any
	 * other code except -1 keeps the share icon, and -1 looks up an app drawable by reflection.
	 */
	public static int getIconResource(int iconId) {
		int iconResId = android.R.drawable.ic_menu_share;
		switch (iconId) {

			case 3:
				iconResId = android.R.drawable.ic_menu_gallery;
				break;

			case 2:
				iconResId = android.R.drawable.star_big_on;
				break;

			case 0:
				iconResId = android.R.drawable.sym_action_email;
				break;

			case -1:
				Map<String, Integer> resIdMap = findResourceIds(decodedStrings[35],
						new String[] { decodedStrings[36] });

				try {
					// A missing map entry unboxes null and throws, which the catch turns into 0 so
					// the fallback below applies.
					iconResId = resIdMap.get(decodedStrings[36]);
				} catch (Exception e) {
					iconResId = 0;
					Logger.warn();
				}

				// A failed or non-positive lookup falls back to the platform star drawable.
				if (iconResId <= 0) {
					iconResId = android.R.drawable.star_big_on;
				}
		}

		return iconResId;
	}

	/**
	 * Generate the notification id
	 */
	public static int getNotificationId(PushMessage message, int serviceId) {
		// A non-empty overrideMessageId replaces messageId, so messages sharing an override id map
		// to one notification and replace each other.
		String messageId = message.messageId;
		return hashToNotificationId(!StringUtils.isEmpty(message.overrideMessageId)
				? message.overrideMessageId : messageId, serviceId);
	}

	// Numeric ids are used as they are; other ids are hashed and offset by the service id.
	private static int hashToNotificationId(String dedupField, int serviceId) {
		// Empty input yields 0, which the rest of this class treats as "no id" (putMessageExtras
		// skips it, pool polling stops on it).
		if (TextUtils.isEmpty(dedupField)) {
			Logger.verbose();
			return 0;
		}

		int notificationId = 0;
		try {
			// A numeric id such as "12345" is used as it is, and serviceId is ignored for it.
			notificationId = Integer.valueOf(dedupField).intValue();
		} catch (Exception e) {
			Logger.info();
			Adler32 adler32 = new Adler32();
			adler32.update(dedupField.getBytes());
			// Adler32 returns an unsigned 32-bit value in a long, so the int cast can turn
			// negative; abs brings it back to a non-negative id.
			notificationId = (int) adler32.getValue();
			if (notificationId < 0) {
				notificationId = Math.abs(notificationId);
			}

			// Offsets by service so that the same text hashed for different services gives
			// different ids; the sum can overflow, e.g. 2,140,000,000 + 13,889,152 wraps to
			// -2,141,078,144, and the abs below gives 2,141,078,144.
			notificationId = notificationId + serviceId * 13889152;

			if (notificationId < 0) {

				notificationId = Math.abs(notificationId);
			}
		}

		return notificationId;

	}

	/**
	 * Builds a notification with the app's own icon. Unless showDefaultIcon is true and the
	 * package lookup succeeds, icon stays -1 and the method returns null.
	 */
	public static Notification buildNotification(Context context, int requestCode, Intent intent,
			PushMessage message, boolean showDefaultIcon, boolean redirected) {

		int icon = -1;

		if (showDefaultIcon) {
			Logger.verbose();
			try {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
						PackageManager.GET_GIDS);
				icon = packageInfo.applicationInfo.icon;
			} catch (PackageManager.NameNotFoundException e) {
				icon = -1;
				Logger.error();
			}
		}

		if (icon < 0) {
			Logger.info();
			return null;
		}

		PendingIntent contentIntent;

		// A redirected message opens through a broadcast, otherwise an activity starts directly.
		// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
		// request code.
		if (redirected) {
			contentIntent = PendingIntent.getBroadcast(context, requestCode, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} else {
			contentIntent = PendingIntent.getActivity(context, requestCode, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		}

		Notification notification;

		// Two equivalent paths: Notification.Builder on Honeycomb and later, direct field
		// assignment on older platforms.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Notification.Builder builder = new Notification.Builder(context.getApplicationContext())
					.setWhen(System.currentTimeMillis()).setSmallIcon(icon)
					.setTicker(message.content);

			if (message.notificationEnabled) {
				builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
				// Quiet hours reset the defaults to 0, so the notification posts without sound or
				// vibration.
				boolean inQuietDuration = PushUtils.isInQuietHours(context);
				if (inQuietDuration) {
					builder.setDefaults(0);
				}
			}

			// With an image path the notification uses a custom RemoteViews layout whose view and
			// layout ids are found by reflection. Any failure here returns null instead of falling
			// back to plain title and text.
			if (!StringUtils.isEmpty(message.imagePath)) {
				try {
					Bitmap iconBitmap = BitmapFactory.decodeFile(message.imagePath);
					if (iconBitmap == null) {
						Logger.info();
						return null;
					}

					Map<String, Integer> remoteViewIdMap = findResourceIds(
							decodedStrings[5], new String[] { decodedStrings[7] });

					Map<String, Integer> layoutIdMap = findResourceIds(decodedStrings[6],
							new String[] { decodedStrings[8] });

					Integer remoteViewId = remoteViewIdMap.get(decodedStrings[7]);
					Integer layoutId = layoutIdMap.get(decodedStrings[8]);

					// Missing or non-positive ids mean the app lacks the expected resources, so no
					// notification is built.
					if (remoteViewId == null || layoutId == null || remoteViewId <= 0
							|| layoutId <= 0) {
						Logger.info();
						return null;
					}

					RemoteViews smallIconContentView = new RemoteViews(
							context.getPackageName(), layoutId);
					smallIconContentView.setImageViewBitmap(remoteViewId, iconBitmap);
					builder.setContent(smallIconContentView);
					builder.setContentIntent(contentIntent);

				} catch (Exception e) {
					Logger.severe();
					return null;
				}
			} else {
				builder.setContentTitle(message.title).setContentText(message.content)
						.setContentIntent(contentIntent);
			}

			// getNotification is the older name of build; the flags set next overwrite whatever
			// flags the builder produced.
			notification = builder.getNotification();
			notification.flags = toNotificationFlags(message.flagType);
		} else {
			// On older platforms the same settings are written to the public fields directly.
			notification = new Notification();
			notification.when = System.currentTimeMillis();
			notification.icon = icon;
			notification.tickerText = message.content;
			notification.flags = toNotificationFlags(message.flagType);

			if (message.notificationEnabled) {
				notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
				boolean inQiuetDuration = PushUtils.isInQuietHours(context);
				if (inQiuetDuration) {
					notification.defaults = 0;
				}
			}

			if (!StringUtils.isEmpty(message.imagePath)) {

				try {
					Bitmap iconBitmap = BitmapFactory.decodeFile(message.imagePath);
					if (iconBitmap == null) {
						Logger.info();
						return null;
					}

					Map<String, Integer> remoteViewIdMap = findResourceIds(
							decodedStrings[5], new String[] { decodedStrings[7] });

					Map<String, Integer> layoutIdMap = findResourceIds(decodedStrings[6],
							new String[] { decodedStrings[8] });

					Integer remoteViewId = remoteViewIdMap.get(decodedStrings[7]);
					Integer layoutId = layoutIdMap.get(decodedStrings[8]);

					if (remoteViewId == null || layoutId == null || remoteViewId <= 0
							|| layoutId <= 0) {
						Logger.info();
						return null;
					}

					RemoteViews smallIconContentView = new RemoteViews(
							context.getPackageName(), layoutId);
					smallIconContentView.setImageViewBitmap(remoteViewId, iconBitmap);
					notification.contentView = smallIconContentView;
					notification.contentIntent = contentIntent;

				} catch (Exception e) {
					Logger.severe();
					return null;
				}
			} else {
				// Title, text and content intent are applied reflectively through
				// invokeLatestEventInfo.
				invokeLatestEventInfo(notification, context, message.title, message.content, contentIntent);

			}

		}

		return notification;
	}

	/**
	 * Reads static int resource ids by reflection. It throws NullPointerException when typeName is
	 * empty or names has no entries. Otherwise it loads the class named by the app package plus a
	 * table entry, finds the first nested class whose name contains typeName, and reads each
	 * requested field. Failures are logged, so callers may get a map with some or all keys
	 * missing.
	 */
	public static HashMap<String, Integer> findResourceIds(String typeName, String[] names) {
		if (StringUtils.isEmpty(typeName) || names.length == 0) {
			throw new NullPointerException(decodedStrings[3]);
		}
		HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();
		try {
			String pkg = PushConfig.appContext.getPackageName();
			Class<?> cls = Class.forName(pkg + decodedStrings[2]);
			Class<?>[] clses = cls.getDeclaredClasses();
			for (Class<?> ncls : clses) {
				if (ncls.getName().contains(typeName)) {
					for (String name : names) {
						Field field = ncls.getDeclaredField(name);
						// For a static field the object argument of getInt is ignored.
						int resId = field.getInt(name);
						resourceIds.put(name, resId);
					}
					// Only the first nested class whose name matches is read, so the order
					// returned by getDeclaredClasses decides which one wins.
					break;
				}
			}

		} catch (Exception e) {
			Logger.severe();
		}

		return resourceIds;
	}

	/**
	 * Looks up a method with (Context, CharSequence, CharSequence, PendingIntent) parameters on a
	 * class named by a table entry and invokes it on the notification; on any failure the stack
	 * trace is printed and the notification keeps no title, text or intent.
	 */
	public static void invokeLatestEventInfo(Notification notification, Context context,
			String contentTitle, String contentText, PendingIntent contentIntent) {
		try {
			Class<?> Notification = Class.forName(decodedStrings[21]);
			Method setLatestEventInfo = Notification.getDeclaredMethod(decodedStrings[20],
					Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
			setLatestEventInfo.invoke(notification, context, contentTitle, contentText,
					contentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Drains the pool, cancelling each id; a polled 0 marks the pool as empty and ends the loop.
	 */
	public static void cancelAllNotifications(Context context) {
		while (true) {
			Integer nid = NotificationIdPool.poll();
			if (nid == 0) {
				return;
			}
			cancelNotificationById(context, nid);
		}
	}

	/**
	 * Cancels up to num of the oldest tracked ids; a polled 0 is skipped but still counts toward
	 * num.
	 */
	public static void cancelNotifications(Context context, int num) {
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				Integer nid = NotificationIdPool.poll();
				if (nid != 0) {
					cancelNotificationById(context, nid);
				}
			}
		}
	}

	/**
	 * Send notification
	 * 
	 * @param context
	 *            The Context
	 * @param message
	 *            The PushMessage
	 */
	public static void sendNotification(Context context, PushMessage message) {
		// On the push service thread the work is handed to a SendNotificationTask on a new thread,
		// so that thread is not blocked; any other caller shows the notification synchronously.
		if (Thread.currentThread().getId() == PushService.serviceThreadId) {
			Logger.debug();
			Thread sendNotithread = new Thread(new SendNotificationTask(context, message));
			sendNotithread.start();
		} else {
			showNotification(context, message);
		}
	}

	/**
	 * Cancel the notification of a message.
	 * 
	 * @param context
	 *            The Context
	 * @param message
	 *            The PushMessage
	 * @param serviceId
	 *            The id offset used when the notification id was computed.
	 */
	public static void cancelNotification(Context context, PushMessage message, int serviceId) {
		StringBuilder builder = new StringBuilder(decodedStrings[19]);
		builder.append(message.messageId);
		Logger.verbose();

		if (context == null) {
			context = PushConfig.appContext;
		}
		// A null context falls back to the application context kept in PushConfig.
		NotificationManager nm = (NotificationManager) context
				.getSystemService(decodedStrings[1]);

		// serviceId must match the one used when the notification was posted; showNotification
		// uses 0.
		nm.cancel(getNotificationId(message, serviceId));
	}

	/**
	 * Cancel notification by tag.
	 * 
	 * @param context
	 *            The Context
	 * @param tag
	 *            The notification tag
	 */
	public static void cancelNotificationByTag(Context context, String tag) {
		StringBuilder builder = new StringBuilder(decodedStrings[9]);
		builder.append(tag);
		Logger.verbose();

		if (context == null) {
			context = PushConfig.appContext;
		}
		NotificationManager nm = (NotificationManager) context
				.getSystemService(decodedStrings[1]);

		// Both service offsets are cancelled because the tag may have been hashed with either; a
		// numeric tag gives the same id twice.
		nm.cancel(hashToNotificationId(tag, 0));
		nm.cancel(hashToNotificationId(tag, 1));
	}

	/**
	 * Broadcasts message details to the app under category appKey. The permission built from
	 * appKey limits delivery to receivers that hold it. For a rich CustomPushMessage whose
	 * actionType is neither 0 nor 4, it also adds the target URL and the message's resource paths.
	 */
	private static void sendNotificationBroadcast(Context context, Map<String, String> extras,
			int notificationId, String styleName, String appKey, PushMessage message) {
		Logger.verbose(decodedStrings[13], decodedStrings[15]);
		Intent notificationBroadcast = new Intent(decodedStrings[11]);
		putMessageExtras(notificationBroadcast, extras, notificationId);
		if (!StringUtils.isEmpty(styleName)) {
			notificationBroadcast.putExtra(decodedStrings[18], styleName);
		}
		if (message.isRichPush() && message instanceof CustomPushMessage) {
			if (((CustomPushMessage) message).actionType != 0
					&& ((CustomPushMessage) message).actionType != 4) {

				// The extra is added only when the URL starts with the table prefix; the prefix is
				// stripped from the message's own field, so the message is changed for later
				// readers.
				if (((CustomPushMessage) message).targetUrl != null
						&& ((CustomPushMessage) message).targetUrl
								.startsWith(decodedStrings[16])) {
					((CustomPushMessage) message).targetUrl = ((CustomPushMessage) message).targetUrl.replaceFirst(
							decodedStrings[16], "");
					notificationBroadcast
							.putExtra(decodedStrings[10],
									((CustomPushMessage) message).targetUrl);
				}
				if (((CustomPushMessage) message).resources != null
						&& ((CustomPushMessage) message).resources.size() > 0) {
					// Each resource path is placed under the message's directory from
					// MessageFileUtils, and paths starting with a second prefix are first
					// normalized.
					StringBuilder sb = new StringBuilder();
					String content = MessageFileUtils.getMessageDirectory(context, message.messageId);
					for (String s : ((CustomPushMessage) message).resources) {
						if (s.startsWith(decodedStrings[17])) {
							s = ResourceUrlUtils.normalize(s);
						}
						if (StringUtils.isEmpty(sb.toString())) {
							sb.append(content).append(s);
						} else {
							sb.append("").append(content).append(s);
						}
					}
					notificationBroadcast.putExtra(decodedStrings[12], sb.toString());
				}
			}
		}

		notificationBroadcast.addCategory(appKey);
		context.sendBroadcast(notificationBroadcast, appKey + decodedStrings[14]);
	}

	/**
	 * Copies every map entry as a string extra; a notification id of 0 counts as absent and is not
	 * added.
	 */
	private static void putMessageExtras(Intent intent, Map<String, String> extras,
			int notificationId) {
		for (String key : extras.keySet()) {
			intent.putExtra(key, extras.get(key));
		}

		if (notificationId != 0) {
			intent.putExtra(decodedStrings[4], notificationId);
		}
	}

	/**
	 * Maps flagType to one notification flag: 1 gives FLAG_AUTO_CANCEL, 2 gives FLAG_NO_CLEAR, any
	 * other value gives FLAG_SHOW_LIGHTS. The result replaces all existing flags rather than
	 * adding to them.
	 */
	private static int toNotificationFlags(int flags) {
		int curFlags = Notification.FLAG_SHOW_LIGHTS;
		switch (flags) {
			case 1:
				curFlags = Notification.FLAG_AUTO_CANCEL;
				break;
			case 2:
				curFlags = Notification.FLAG_NO_CLEAR;
				break;
		}
		return curFlags;
	}

	/**
	 * Cancel notification by notification id.
	 * 
	 * @param context
	 *            The Context
	 * @param notificaionId
	 *            The id of the notification
	 */
	public static void cancelNotificationById(Context context, int notificaionId) {
		StringBuilder builder = new StringBuilder(decodedStrings[0]);
		builder.append(notificaionId);
		Logger.verbose();

		if (context == null) {
			context = PushConfig.appContext;
		}
		NotificationManager nm = (NotificationManager) context
				.getSystemService(decodedStrings[1]);

		nm.cancel(notificaionId);
	}

	/**
	 * Posts the notification for a message. Nothing happens unless notificationEnabled and
	 * showAllowed are both set and the message is a CustomPushMessage. The id uses serviceId 0, so
	 * cancelNotification must be called with 0 to remove it.
	 */
	public static void showNotification(Context context, PushMessage message) {
		Logger.trace();
		int nid = getNotificationId(message, 0);
		if (message.notificationEnabled && message.showAllowed) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(decodedStrings[1]);

			if (message instanceof CustomPushMessage) {
				String notificationContent = message.content;
				String title = message.title;
				String extras = message.extras;
				// appKey is the message's target package when set, else this app's package; it
				// serves as broadcast category and permission prefix.
				String appKey = StringUtils.isEmpty(message.appPackage) ? context
						.getPackageName() : message.appPackage;

				final Map<String, String> notificationExtras = new HashMap<String, String>();
				notificationExtras.put(decodedStrings[29], message.messageId);
				notificationExtras.put(decodedStrings[33], notificationContent);

				if (!TextUtils.isEmpty(title)) {
					notificationExtras.put(decodedStrings[28], title);
				}
				if (!StringUtils.isEmpty(extras)) {
					notificationExtras.put(decodedStrings[23], extras);
				}

				// Empty content posts nothing and only broadcasts the extras, with id 0 and no
				// style.
				if (StringUtils.isEmpty(notificationContent)) {
					sendNotificationBroadcast(context, notificationExtras, 0, "", appKey, message);
				} else {
					NotificationBuilder notificationBuilder = NotificationStyleFactory
							.getBuilder(message.builderId);
					String styleName = notificationBuilder.getStyleName();
					// The style builder may return null; that path is logged and neither posts nor
					// broadcasts.
					Notification notification = notificationBuilder.build(notificationContent,
							notificationExtras);
					if (notification != null && !StringUtils.isEmpty(notificationContent)) {
						PendingIntent contentIntent = null;

						// A plain message opens through a broadcast. A rich message starts an
						// activity built from its actionType.
						if (!message.isRichPush()) {
							Intent notificationIntent = null;
							if (PushUtils.isReceiverDeclared(context,
									PushReceiver.class.getCanonicalName())) {
								// With PushReceiver declared, the intent is explicit and its
								// action carries a random UUID. The unique action keeps
								// PendingIntents with the same request code from being merged.
								// Otherwise an implicit intent tagged with the appKey category is
								// used.
								notificationIntent = new Intent(
										decodedStrings[30] + UUID.randomUUID().toString());
								notificationIntent.setClass(context, PushReceiver.class);
								notificationIntent.putExtra(decodedStrings[26], "" + message.showType);
							} else {
								Logger.debug();
								notificationIntent = new Intent(decodedStrings[34]);
								notificationIntent.addCategory(appKey);
							}

							putMessageExtras(notificationIntent, notificationExtras, nid);
							notificationIntent.putExtra(decodedStrings[33], notificationContent);
							notificationIntent.putExtra(decodedStrings[25], appKey);

							if (!StringUtils.isEmpty(styleName)) {
								notificationIntent.putExtra(decodedStrings[18], styleName);
							}

							// The request code is the notification id, and FLAG_ONE_SHOT lets the
							// intent fire only once.
							contentIntent = PendingIntent.getBroadcast(context, nid,
									notificationIntent,
									PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
											| PendingIntent.FLAG_IMMUTABLE);
						} else {
							StringBuilder builder = new StringBuilder(decodedStrings[32]);
							builder.append(((CustomPushMessage) message).actionType);
							Logger.debug();
							Intent targetIntent;
							// Only actionType 2 opens the pop-window intent; 0, 3, 4 and every
							// other value build the same push intent.
							if (3 == ((CustomPushMessage) message).actionType
									|| 4 == ((CustomPushMessage) message).actionType
									|| 0 == ((CustomPushMessage) message).actionType) {
								targetIntent = PushUtils.buildPushIntent(context, message, false);
							} else if (2 == ((CustomPushMessage) message).actionType) {
								targetIntent = PushUtils.buildPopWinIntent(context, message);
							} else {
								targetIntent = PushUtils.buildPushIntent(context, message, false);
							}
							contentIntent = PendingIntent.getActivity(context, nid, targetIntent,
									PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						}
						notification.contentIntent = contentIntent;
						// Built-in styles get their flags and defaults set here, while custom
						// styles keep their own. showType 1 forces flagType 1, which becomes
						// auto-cancel and is written back to the message.
						if (!NotificationStyleFactory.isCustomStyle(message.builderId)) {
							if (1 == message.showType) {
								message.flagType = 1;
							}

							notification.flags = toNotificationFlags(message.flagType);
							if (notification.defaults == 0) {
								notification.defaults = Notification.DEFAULT_SOUND
										| Notification.DEFAULT_VIBRATE;
							}
						}

						// Quiet hours are checked last, so they silence every style.
						if (PushUtils.isInQuietHours(context)) {
							notification.defaults = 0;
						}

						if (notification != null) {
							nm.notify(nid, notification);
						}

						// showType 1 notifications are neither tracked nor reported. When the
						// service runs in this process, or the remote service is disabled, the id
						// joins the pool here. If the pool then exceeds the device maximum, the
						// oldest id is cancelled; for example, with a maximum of 5, a sixth id
						// cancels the oldest. Only one id is removed per call.
						if (1 != message.showType) {
							if (PushConfig.serviceInstance != null || !PushConfig.remoteServiceEnabled) {
								if (!NotificationIdPool.contains(nid)) {
									NotificationIdPool.add(nid);
								}
								int maxCount = DeviceInfo.getMaxNotificationCount(context);
								int nidsCount = NotificationIdPool.size();
								if (nidsCount > maxCount) {
									int oldNid = NotificationIdPool.poll();
									if (oldNid != 0) {
										cancelNotificationById(context, oldNid);
									}
								}
							} else {
								// Otherwise the pool update is delegated to PushService through a
								// start-service intent carrying service id 9 and the notification
								// id.
								final int DEFLAULT_SERVICE_ID = 9;
								Intent intent = new Intent(context, PushService.class);
								intent.setAction(decodedStrings[22]);
								Bundle bundle = new Bundle();
								bundle.putInt(decodedStrings[27], DEFLAULT_SERVICE_ID);
								bundle.putInt(decodedStrings[24], nid);
								intent.putExtras(bundle);
								context.startService(intent);
							}

							PushReporter.report(message.messageId, 1018, context);
						}
						// The broadcast follows posting and carries the same id and style name, so
						// receivers can refer to the posted notification.
						sendNotificationBroadcast(context, notificationExtras, nid, styleName,
								appKey, message);
					} else {
						Logger.info(decodedStrings[13], decodedStrings[31]);
					}
				}
			}
		}
	}
}
