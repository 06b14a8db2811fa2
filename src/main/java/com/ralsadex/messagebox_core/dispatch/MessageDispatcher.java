/*
 * Turns pushed messages into MessageBean objects and acts on them. parsePushMessage maps an IQ's
 * params and extras onto a bean and its source list. buildIntent and buildAppIntent derive an
 * Intent from the first source's open type and app type. showMessage and launchMessageTarget then
 * start, send or show that Intent, falling back to an app store page when nothing resolves it.
 * Helper checks decide whether a message targets the foreground app or the current input source,
 * and scaleBeanToScreen rescales layout values from a 1920x1080 design grid; all methods are
 * static and share no fields.
 */
package com.ralsadex.messagebox_core.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.bean.MessageEnum;
import com.ralsadex.messagebox_core.bean.MessageSourceBean;
import com.ralsadex.messagebox_core.status.model.ForegroundApp;
import com.ralsadex.messagebox_core.view.ImageDialog;
import com.ralsadex.messagebox_core.view.TextDialog;
import com.ralsadex.messagebox_core.xmpp.IQ.PushMessageIQ;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MessageDispatcher {

	/**
	 * Builds the intent that opens the first source of a message.
	 * 
	 * @param ctx
	 *            context of caller
	 * @param messageBean
	 *            message bean to build the intent for
	 * @return the intent, or null if none could be built
	 */
	public static Intent buildIntent(Context ctx, MessageBean messageBean, boolean fromOutside) {
		// A null bean, a null source list or an empty source list all end here with null, so
		// callers must null-check the result before starting anything.
		if (messageBean == null || messageBean.getSourceList() == null || messageBean.getSourceList().size() == 0) {
			Logger.error("messageBean or MessageSourceBean is empty when try to open message");
			return null;
		}
		// Only the first source decides the intent; any further sources in the list are ignored
		// here and in every other method of this class.
		MessageSourceBean msSourceBean = messageBean.getSourceList().get(0);
		String open_type = msSourceBean.getOpen_type();// app,game,normal
		Intent intent = new Intent();
		String open_url = msSourceBean.getOpen_url();
		String src = msSourceBean.getSrc();
		String messageType = messageBean.getType();// image,text,audio
		// App and game sources are delegated entirely, and buildAppIntent may return null, which
		// is the only way this method returns null after the guard above.
		if ("app".equals(open_type) || "game".equals(open_type)) {
			intent = buildAppIntent(ctx, messageBean, msSourceBean.getOpen_apptype(), fromOutside);
		} else if ("normal".equals(open_type)) {
			// The task flags are set before the branch below, so every normal-type intent carries
			// them whether it ends up as an image view, a playlist or a browser view.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (("image".equals(messageType) || "cartoon".equals(messageType) || "gifcaption".equals(messageType))
					&& !TextUtils.isEmpty(open_url)
					&& (open_url.toLowerCase().endsWith(".jpg") || open_url.toLowerCase().endsWith(".jpeg")
							|| open_url.toLowerCase().endsWith(".png") || open_url.toLowerCase().endsWith(".gif"))) {
				// The open URL is appended as-is after "src=", without encoding, so the receiving
				// activity sees it as the src query parameter.
				Uri uri = Uri.parse("messagebox://com.ralsadex.messagebox/activity/showImage?src=" + open_url);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(uri);
			} else {
				// Audio and video differ only in the MIME type; both pass the single open URL as a
				// one-element playlist extra rather than as intent data.
				if ("audio".equals(messageType)) {
					Uri url = Uri.parse(open_url);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setType("application/vnd.tcl.playlist-audio");
					ArrayList<Uri> urls = new ArrayList<Uri>();
					urls.add(url);
					intent.putParcelableArrayListExtra("playlist", urls);
				} else if ("video".equals(messageType) || "svideo".equals(messageType)) {
					Uri url = Uri.parse(open_url);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setType("application/vnd.tcl.playlist-video");
					ArrayList<Uri> urls = new ArrayList<Uri>();
					urls.add(url);
					intent.putParcelableArrayListExtra("playlist", urls);
				} else {
					Logger.debug("open the url use browser");
					// An empty open URL leaves the data null, producing a bare VIEW intent that
					// the caller's resolve check decides on.
					Uri uri = TextUtils.isEmpty(open_url) ? null : Uri.parse(open_url);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(uri);
				}
			}
		} else if ("none".equals(open_type) || (TextUtils.isEmpty(open_type) && fromOutside)) {
			// Only image-like types get the in-package dialog action; text and other types fall
			// out with an intent that has no action, data or component.
			if ("image".equals(messageType) || "cartoon".equals(messageType) || "gifcaption".equals(messageType)) {
				Logger.debug("a message has should opened by a dialog -> img");
				intent.setAction("com.ralsadex.messagebox.dialog");
				// Restricting the package keeps the dialog action from resolving to another app's
				// activity.
				intent.setPackage(ctx.getPackageName());
				intent.putExtra("isPopWindowRequest", true);
				intent.putExtra("imgSrc", src);
			}

		}

		// Unknown open types and non-image "none" messages return an empty but non-null Intent, so
		// this log only fires when buildAppIntent returned null.
		if (intent == null) {
			Logger.error("fail to build an intent for message " + messageBean.getId());
		}

		return intent;
	}

	/**
	 * Builds an app-targeted intent from the first source; the app type selects broadcast,
	 * service, deeplink, or a plain activity launch for any other value. Returns null when the app
	 * type is empty or when a package launch intent cannot be found.
	 */
	public static Intent buildAppIntent(Context ctx, MessageBean messageBean, String open_apptype, boolean fromOutside) {
		Logger.debug("open_apptype:" + open_apptype);
		if (TextUtils.isEmpty(open_apptype)) {
			Logger.error("message source open_apptype is empty!");
			return null;
		}

		// Assumes the caller has already checked that the source list is non-empty; buildIntent
		// does this before calling.
		MessageSourceBean msSourceBean = messageBean.getSourceList().get(0);
		String open_activity = msSourceBean.getOpen_activity();
		String open_package = msSourceBean.getOpen_package();
		String open_action = msSourceBean.getOpen_action();

		String open_appid = msSourceBean.getOpen_appid();
		String appdata = msSourceBean.getAppdata();

		Intent intent = new Intent();

		// everything except broadcasts gets activity task flags
		if (!"broadcast".equals(open_apptype)) {
			// Service and deeplink intents get these activity flags too, since only broadcasts are
			// excluded.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Intents built for outside callers skip these marker extras, so a target cannot tell
			// them apart from other launches.
			if (!fromOutside) {
				// mark this intent as coming from the messagebox main ui
				intent.putExtra("ismessagebox", true);
				// the package that opens the activity
				intent.putExtra("fromPackageName",
						ctx.getApplicationInfo().packageName);
				Logger.debug("fromPackageName:"
						+ ctx.getApplicationInfo().packageName);
			}
		}

		// decide how to compose data, app, service , deeplink or broadcast
		if ("broadcast".equals(open_apptype)) {
			// this is an implied intent
			intent.setAction(open_action);
			// just put these informations to help the receiver
			intent.putExtra("openAppId", open_appid);
			// The open values are copied into extras so the receiver can read them even though the
			// broadcast itself is matched by action only.
			intent.putExtra("openPackage", open_package);
			intent.putExtra("openActivity", open_activity);
			intent.putExtra("openAction", open_action);
			// setFlags replaces rather than adds, but since broadcasts skipped the activity flags
			// above, this is the only flag the broadcast carries.
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			// attach a piece of data to a broadcast if necessary
			if (!TextUtils.isEmpty(appdata)) {
				applyExtras(open_package, appdata, intent);
			}
		} else if ("service".equals(open_apptype)) {
			if (!TextUtils.isEmpty(open_activity)) {
				// An explicit component wins over the action whenever an activity class is given;
				// the action is used only without one.
				intent.setComponent(new ComponentName(open_package, open_activity));
			} else {
				intent.setAction(open_action);
			}
			if (!TextUtils.isEmpty(appdata)) {
				applyExtras(open_package, appdata, intent);
			}
		} else if ("deeplink".equals(open_apptype)) {
			// With an empty open URL the deeplink intent keeps only its flags and marker extras,
			// and the caller's resolve check decides what happens next.
			String open_URL = msSourceBean.getOpen_url();
			if (!TextUtils.isEmpty(open_URL)) {
				Uri uri = Uri.parse(open_URL);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(uri);
			}
		} else {
			// With neither activity nor action, the package's launcher intent replaces the one
			// built above, which drops the flags and marker extras set earlier; PackageManager
			// returns null when the package has no launch intent.
			if (TextUtils.isEmpty(open_activity) && TextUtils.isEmpty(open_action)) {
				intent = ctx.getPackageManager().getLaunchIntentForPackage(open_package);
			} else if (!TextUtils.isEmpty(open_activity)) {
				intent.setComponent(new ComponentName(open_package, open_activity));
			} else {
				intent.setAction(open_action);
			}
			// The null check guards the launcher case, where getLaunchIntentForPackage may have
			// returned null.
			if (!TextUtils.isEmpty(appdata) && intent != null) {
				applyExtras(open_package, appdata, intent);
			}
		}
		if (intent == null) {
			Logger.error("fail to build an intent to start app");
		}

		return intent;
	}

	/*
	 * whether the message targets the foreground package or the current TV
	 * channel
	 */

	public static boolean isTargetedAtDevice(Context ctx, MessageBean message) {
		// Returns true when the message's package list contains the foreground package, or, when
		// no package list is set, when its TV channel equals the current input source name.
		boolean match = false;
		String packages = message.getAccuratePackage();
		// A non-empty package list takes precedence: the TV channel is then never consulted, even
		// if it would match.
		if (!TextUtils.isEmpty(packages)) {
			// Entries are compared without trimming, so "a.b,c.d" matches a top package "c.d" but
			// "a.b, c.d" does not.
			String[] pkgs = packages.split(",");
			ForegroundApp frontApp = AppUtils.getTopAppInfo(ctx);
			if (frontApp == null) {
				return false;
			}
			String topPackage = frontApp.getPackageName();
			if (TextUtils.isEmpty(topPackage)) {
				match = false;
			} else {
				for (int i = 0; i < pkgs.length; i++) {
					if (topPackage.equals(pkgs[i])) {
						match = true;
						break;
					}
				}
			}
		} else {
			// The channel field is compared as one whole string, not split on commas, and case is
			// ignored, so "hdmi1" matches an input source "HDMI1".
			String tvchannels = message.getAccurateTvchannel();
			if (tvchannels != null && !"".equals(tvchannels)) {
				String curInputSource = AppUtils.getCurrentInputSourceName(ctx);
				if (tvchannels.equalsIgnoreCase(curInputSource)) {
					match = true;
				}
			}
		}
		return match;
	}

	/*
	 * checks the current input source against the configured DTV and ATV
	 * states
	 */
	public static boolean isTvSourceEligible(Context ctx) {
		// Only DTV and ATV can return true, and only when the matching live setting from
		// MessageConfig is anything other than 1; APP and every other source return false.
		String inputSource = AppUtils.getCurrentInputSourceName(ctx);
		if ("APP".equals(inputSource)) {
			return false;		
		}else if("DTV".equals(inputSource)) {
			return (MessageConfig.getInstance().getDtvLive(ctx)!=1);
		}else if("ATV".equals(inputSource)) {
			return (MessageConfig.getInstance().getAtvLive(ctx)!=1);
		}
		return false;
	}

	/*
	 * singleNofocus: configured list of input sources and "APP:" package
	 * lists, separated by ';'
	 */
	public static boolean isSingleNoFocusMatch(Context ctx, String openType) {
		// Returns true when the current input source or the foreground package appears in the
		// configured no-focus list; a "none" open type always returns false.
		boolean match = false;
		if (!"none".equals(openType)) {
			String singleNofocus = MessageConfig.getInstance().getNoFocus(ctx);
			if (!TextUtils.isEmpty(singleNofocus)) {
				// Entries are separated by ';', for example "HDMI1;APP:a.b,c.d" gives one input
				// source entry and one package entry.
				String[] singleNofocusAPPS = singleNofocus.split(";");
				for (int k = 0; k < singleNofocusAPPS.length; k++) {
					String singlenofocus = singleNofocusAPPS[k];
					Logger.debug("singleNofocus->" + singlenofocus);
					if (singlenofocus.startsWith("APP:")) {
						String[] apps = singlenofocus.split(":");
						Logger.debug("singleNofocusAPPS.length->" + apps.length);
						// An "APP:" entry must split into exactly two parts on ':', so a value
						// like "APP:a.b:x" is skipped entirely.
						if (apps.length == 2) {
							String[] packageNames = apps[1].split(",");
							Logger.debug("packageNames.length->" + packageNames.length);
							for (int m = 0; m < packageNames.length; m++) {
								String packageName = packageNames[m];
								Logger.debug("packageName->" + packageName);
								// The foreground app is looked up again for each listed package;
								// an empty top package skips the comparison rather than ending the
								// loop.
								ForegroundApp frontApp = AppUtils.getTopAppInfo(ctx);
								String topPackage = frontApp != null ? frontApp.getPackageName() : null;
								if (TextUtils.isEmpty(topPackage)) {
									continue;
								} else if (packageName.equals(topPackage)) {
									// A match is never reset and the loops do not stop early, so
									// any single hit among all entries makes the result true.
									match = true;
								}
							}
						}
					} else {
						// Non-APP entries are compared case-sensitively against the whole current
						// input source name.
						String curInputSource = AppUtils.getCurrentInputSourceName(ctx);
						if (curInputSource.equals(singleNofocusAPPS[k])) {
							match = true;
						}
					}
				}
			}
		}
		return match;
	}

	/**
	 * Wakes the device by reflecting into the hidden ServiceManager and IPowerManager classes to
	 * call wakeUp(long, int, String, String) with the current uptime. Any failure, including a
	 * missing class or a method with a different signature, is caught and printed, so the call
	 * then silently does nothing.
	 */
	public static void wakeScreen(Context ctx) {
		try {
			Logger.debug("try to exit screen saver");
			Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
			Method method = serviceManagerClass.getMethod("getService", String.class);
			Object powerService = method.invoke(null, "power");
			Class<?> iPowerMangerClass = Class.forName("android.os.IPowerManager$Stub");
			Method asInterface = iPowerMangerClass.getMethod("asInterface", IBinder.class);
			Object powerMangerObject = asInterface.invoke(null, powerService);
			Method wakeup = powerMangerObject.getClass().getMethod("wakeUp", long.class, int.class, String.class,
					String.class);
			wakeup.invoke(powerMangerObject, SystemClock.uptimeMillis(), 0, "wakeup", ctx.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * opens a message: launches its target or shows it in a dialog
	 */
	public static void showMessage(Context ctx, MessageBean messageBean) {
		// Same guard as buildIntent, but here an empty bean simply returns, so nothing is shown or
		// started.
		if (messageBean == null || messageBean.getSourceList() == null || messageBean.getSourceList().size() == 0) {
			Logger.error("MessageBean or MessageSourceBean is empty when try to open message");
			return;
		}
		MessageSourceBean msSourceBean = messageBean.getSourceList().get(0);
		String open_type = msSourceBean.getOpen_type();
		String open_URL = msSourceBean.getOpen_url();
		String messageTitle = msSourceBean.getTitle();
		String messageSrc = msSourceBean.getSrc();
		String inputSource = msSourceBean.getInsrc();
		String messageDesc = msSourceBean.getDesc();
		String messageType = messageBean.getType();
		// App and game messages go through launchMessageTarget, which picks start, service or
		// broadcast by app type.
		if ("app".equals(open_type) || "game".equals(open_type)) {
			launchMessageTarget(ctx, messageBean, inputSource);
		} else if ("normal".equals(open_type)) {
			// fromOutside is false, so normal messages with an empty open type are not turned into
			// the dialog intent here; they fall to the dialog branch below instead.
			Intent intent = buildIntent(ctx, messageBean, false);
			// The input source switch and screen wake only happen once the intent is known to
			// resolve, so an unresolvable message leaves the TV input unchanged.
			if (AppUtils.canResolveIntent(ctx, intent)) {
				Logger.debug("inputSource->" + inputSource);
				AppUtils.switchInputSource(ctx, inputSource);
				wakeScreen(ctx);
				ctx.startActivity(intent);
			} else {
				// When nothing can handle the intent, the configured browser package, or the
				// default browser package when unset, is opened in the app store.
				String browser = MessageConfig.getInstance().getBrowser(ctx);
				Logger.debug("browser->" + browser);
				if (TextUtils.isEmpty(browser)) {
					browser = "com.ralsadex.browser";
				}
				AppUtils.openAppStore(ctx, browser);// no browser support
			}
		} else if ("none".equals(open_type) || TextUtils.isEmpty(open_type)) {
			if ("text".equals(messageType)) {
				TextDialog alert = new TextDialog(ctx);
				alert.setTitleAndText(messageTitle, messageDesc);
				alert.show();
			} else if ("image".equals(messageType) || "cartoon".equals(messageType)|| "gifcaption".equals(messageType)) {
				ImageDialog alert = new ImageDialog(ctx);
				alert.loadImage(messageSrc);
				alert.show();
			} else if ("html5".equals(messageType)) {
				TextDialog alert = new TextDialog(ctx);
				// html5 messages show their src text in a plain text dialog, falling back to the
				// open URL when src is empty.
				if (!TextUtils.isEmpty(messageSrc)) {
					alert.setTitleAndText(messageTitle, messageSrc);
				} else {
					alert.setTitleAndText(messageTitle, open_URL);
				}
				alert.show();
			}
		}
	}

	/**
	 * Dispatches an app or game message by app type: services are started, broadcasts sent, and
	 * deeplinks and all other types started as activities, each falling back to the app store page
	 * of the open package.
	 */
	private static void launchMessageTarget(Context ctx, MessageBean messageBean, String inputSource) {
		MessageSourceBean sourceBean = messageBean.getSourceList().get(0);
		String open_apptype = sourceBean.getOpen_apptype();
		String open_package = sourceBean.getOpen_package();
		Logger.debug("open_apptype:" + open_apptype);
		// Checked here as well as in buildAppIntent so an empty app type returns before any intent
		// is built or any fallback runs.
		if (TextUtils.isEmpty(open_apptype)) {
			Logger.error("message source open_apptype is empty!");
			return;
		}
		Intent intent = buildIntent(ctx, messageBean, false);
		if (intent == null) {
			return;
		}
		if ("service".equals(open_apptype)) {
			// Any exception from startService, for example a missing service or a background start
			// refusal, sends the user to the app store page of the target package.
			try {
				ctx.startService(intent);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.debug("startService Exception:" + e);
				AppUtils.openAppStore(ctx, open_package);
			}
		} else if ("broadcast".equals(open_apptype)) {
			// The install check comes before sending because a broadcast to a missing receiver
			// would otherwise go unnoticed.
			boolean appInstalled = AppUtils.isAppInstalled(ctx, open_package);

			if (!appInstalled) {
				Logger.debug("broadcast " + open_package + " not install");
				AppUtils.openAppStore(ctx, open_package);
				return;
			}
			ctx.sendBroadcast(intent);
		} else if ("deeplink".equals(open_apptype)) {
			if (AppUtils.canResolveIntent(ctx, intent)) {
				// try to wake up the screen saver before send a deep link
				// message
				try {
					// Unlike the default branch, deeplinks do not switch the input source; they
					// only wake the screen before starting.
					wakeScreen(ctx);
					ctx.startActivity(intent);
				} catch (Exception anf) {
					Logger.warn("deeplink messageforThird Exception:" + anf);
				}

			} else {
				AppUtils.openAppStore(ctx, open_package);
			}
		} else {
			// Covers "app" and any other app type not matched above, using the explicit component,
			// action or launcher intent from buildAppIntent.
			if (AppUtils.canResolveIntent(ctx, intent)) {
				Logger.debug("inputSource->" + inputSource);
				AppUtils.switchInputSource(ctx, inputSource);
				wakeScreen(ctx);
				ctx.startActivity(intent);
			} else {
				Logger.debug("android.content.ActivityNotFoundException");
				// Failure to resolve is reported with status "-1" and the message id before the
				// app store fallback opens.
				DataReporter.reportMessageStatus("-1", messageBean.getMsgid());
				AppUtils.openAppStore(ctx, open_package);// no appplication support this intent
			}
		}
	}

	/*
	 * converts a pushed IQ into a MessageBean
	 */
	public static MessageBean parsePushMessage(PushMessageIQ iq) {
		// A null IQ gives null; any other IQ gives a bean whose fields are set only for keys
		// present in the params and extras.
		if (iq == null)
			return null;
		MessageBean msg = new MessageBean();

		String messageType = (String) iq.getParams().get("type");
		msg.setType(messageType);
		// C2DM messages return with only the type set and no source list, so buildIntent and
		// showMessage treat them as empty.
		if ("C2DM".equalsIgnoreCase(messageType)) {
			return msg;
		}

		ArrayList<MessageSourceBean> messageSources = new ArrayList<MessageSourceBean>();

		Iterator<Map.Entry<String, String>> it = iq.getParams().entrySet().iterator();
		// put params into MessageBean
		while (it.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry pairs = (Map.Entry) it.next();
			String key = (String) pairs.getKey();
			String value = (String) pairs.getValue();
			// Each key is handled inside its own try, so an IllegalArgumentException for one key
			// is logged and the remaining keys are still read.
			try {
				switch (MessageEnum.getMessageEnum(key)) {
				case id:
					msg.setMsgid(value);
					break;
				case priority:
					// A number that fails to parse is logged and skipped, leaving the bean's
					// existing value for that field; every integer field below follows the same
					// pattern.
					try {
						msg.setPriority(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case messagetype:
					msg.setMessagetype(value);
					break;
				case channel:
					try {
						msg.setChannel(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case speed:
					try {
						msg.setSpeed(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case loop:
					try {
						msg.setLoop(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case pushtype:
					msg.setPushtype(value);
					break;
				case packages:
					msg.setAccuratePackage(value);
					break;
				case tvchannel:
					msg.setAccurateTvchannel(value);
					break;
				case font_size_title:
					msg.setFontSizeTitle(value);
					break;
				case font_color_title:
					msg.setFontColorTitle(value);
					break;
				case font_size_desc:
					msg.setFontSizeDesc(value);
					break;
				case font_color_desc:
					msg.setFontColorDesc(value);
					break;
				case v_width:
					try {
						msg.setWindowWidth(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case v_height:
					try {
						msg.setWindowHeight(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case offset_x:
					try {
						msg.setWindowP_x(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case offset_y:
					try {
						msg.setWindowP_y(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case disappear_time:
					try {
						msg.setDisappearTime(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case background_md5:
					msg.setBackgroundMd5(value);
					break;
				case show_type:
					msg.setShowType(value);
					break;
				case show_start:
					msg.setShowStart(value);
					break;
				case show_interval:
					try {
						msg.setShowInterval(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case show_times:
					try {
						msg.setShowTimes(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case appid:
					msg.setAppid(value);
					break;
				case appuserid:
					msg.setAppuserid(value);
					break;
				case validfrom:
					msg.setValidfrom(value);
					break;
				case validto:
					msg.setValidto(value);
					break;
				case style:
					try {
						msg.setStyle(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case style_type:
					msg.setStyle_type(value);
					break;
				case style_src:
					msg.setStyle_src(value);
					break;
				case width:
					try {
						msg.setWidth(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case height:
					try {
						msg.setHeight(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case p_x:
					try {
						msg.setP_x(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case p_y:
					try {
						msg.setP_y(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case transparency:
					try {
						msg.setTransparency(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case hovertime:
					try {
						// hovertime is the only field with an explicit default: an empty value
						// sets 10, while a non-numeric one is skipped like the other integers.
						if (!TextUtils.isEmpty(value)) {
							msg.setHovertime(Integer.parseInt(value));
						} else {
							msg.setHovertime(10);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case popup:
					try {
						msg.setPopup(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case popup_style:
					try {
						msg.setPopup_style(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case show_shimmer:
					try {
						msg.setShow_shimmer(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case prompttone:
					try {
						msg.setPrompttone(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case icon_num:
					msg.setIcon_num(value);
					break;
				case push_messagebox:
					try {
						msg.setPush_messagebox(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case button_visible:
					try {
						msg.setButton_visible(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case title_visible:
					try {
						msg.setTitle_visible(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case background:
					// A value starting with "color" keeps what follows the first ':', so
					// "color:#FF0000" becomes "#FF0000" and a bare "color" becomes empty.
					if(value.startsWith("color")) {
						String[] backgrounds = value.split(":");
						if(backgrounds.length>1){
							value = backgrounds[1];
						} else {
							value = "";
						}
					} else {
						// Any other value drops its first six characters, so "abcdefXYZ" becomes
						// "XYZ"; a value of six characters or fewer becomes empty.
						value = value.length() >= 6 ? value.substring(6) : "";
					}
					msg.setBackground(value);
					break;
				case showinstatusbar:
					try {
						// The showinstatusbar key is stored through setTypeCustom, and
						// statusbar_icon below through setTypeCustom_iconurl.
						msg.setTypeCustom(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case statusbar_icon:
					msg.setTypeCustom_iconurl(value);
					break;
				case white_msg:
					try {
						msg.setWhiteMsg(Integer.parseInt(value));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				default:
					Logger.debug("default:" + key);
				}
			} catch (IllegalArgumentException e) {
				Logger.debug("IllegalArgumentException:" + key);
			}
		}

		// Each extras entry becomes one MessageSourceBean, appended in the iteration order of
		// getExtras, and that order decides which source buildIntent treats as the first.
		Iterator<Map.Entry<String, HashMap<String, String>>> extrasIt = iq.getExtras().entrySet().iterator();

		// put extras into MessageBean
		while (extrasIt.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry pairs = (Map.Entry) extrasIt.next();// key-value
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = (HashMap<String, String>) pairs.getValue();
			MessageSourceBean sourceBean = new MessageSourceBean();
			Iterator<Map.Entry<String, String>> it2 = map.entrySet().iterator();
			while (it2.hasNext()) {
				@SuppressWarnings("rawtypes")
				Map.Entry pairs2 = (Map.Entry) it2.next();
				String key = (String) pairs2.getKey();
				String value = (String) pairs2.getValue();
				try {
					// This switch has no default branch, so keys without a case here are ignored
					// without logging.
					switch (MessageEnum.getMessageEnum(key)) {
					case title:
						sourceBean.setTitle(value);
						break;
					case desc:
						sourceBean.setDesc(value);
						break;
					case src:
						sourceBean.setSrc(value);
						break;
					case vcode:
						sourceBean.setVcode(value);
						break;
					case acode:
						sourceBean.setAcode(value);
						break;
					case ftype:
						sourceBean.setFtype(value);
						break;
					case coderate:
						sourceBean.setCoderate(value);
						break;
					case resolution:
						sourceBean.setResolution(value);
						break;
					case open_type:
						sourceBean.setOpen_type(value);
						break;
					case open_url:
						sourceBean.setOpen_url(value);
						break;
					case open_appid:
						sourceBean.setOpen_appid(value);
						break;
					case open_apptype:
						sourceBean.setOpen_apptype(value);
						break;
					case open_appforbd:
						sourceBean.setOpen_appBroadcast(value);
						break;
					case open_package:
						// Package, activity and action are trimmed and only stored when non-empty,
						// so a blank value leaves the field unset and buildAppIntent treats it as
						// absent.
						if((value!=null) && !"".equals(value)) {
							sourceBean.setOpen_package(value.trim());
						}
						break;
					case open_activity:
						if((value!=null) && !"".equals(value)) {
							sourceBean.setOpen_activity(value.trim());
						}
						break;
					case open_action:
						if((value!=null) && !"".equals(value)) {
							sourceBean.setOpen_action(value.trim());
						}
						break;
					case appdata:
						sourceBean.setAppdata(value);
						break;
					case monitoring_received:
						sourceBean.setMonitoring_received(value);
						break;
					case monitoring_read:
						sourceBean.setMonitoring_read(value);
						break;
					case original_url:
						sourceBean.setOriginal_url(value);
						break;
					case src_md5:
						sourceBean.setSrcMd5(value);
						break;
					case open_url_md5:
						sourceBean.setOpen_urlMd5(value);
						break;
					case original_url_md5:
						sourceBean.setOriginal_urlMd5(value);
						break;
					case use_browser:
						try {
							sourceBean.setUseBrowser(Integer.parseInt(value));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						break;
					case insrc:
						sourceBean.setInsrc(value);
						break;
					case button_cnt:
						try {
							sourceBean.setButton_cnt(Integer.parseInt(value));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						break;
					case button_first:
						sourceBean.setButton_first(value);
						break;
					case button_second:
						sourceBean.setButton_second(value);
						break;
					}
				} catch (IllegalArgumentException e) {
					Logger.debug("IllegalArgumentException:" + key);
				}
			}
			// A source is added even if none of its keys matched, so an extras entry with only
			// unknown keys still yields an empty source bean.
			messageSources.add(sourceBean);
		}

		msg.setSourceList(messageSources);
		return msg;
	}

	/**
	 * Parses appdata of the form "key:value:val" or "key:value:val:type:kind" and writes it into
	 * the intent. For the browser package the value becomes the intent data instead of an extra.
	 */
	private static void applyExtras(String targetPackage, String extra, Intent msgIntent) {
		String[] extraSplit = extra.split(":value:");
		if (!extra.contains(":type:")) {
			if (extraSplit.length != 2) {
				return;
			}
			if ("com.ralsadex.browser".equals(targetPackage)) {
				msgIntent.setData(Uri.parse(extraSplit[1]));
			} else {
				msgIntent.putExtra(extraSplit[0], extraSplit[1]);
			}
		} else {
			String[] triplet = { "", "", "" };
			if (extraSplit.length < 2) {
				return;
			}
			// The limit of -1 keeps trailing empty strings, so "k:value:v:type:" still gives two
			// parts, with an empty type that matches no kind and adds nothing.
			String[] part2Split = extraSplit[1].split(":type:", -1);
			if (part2Split.length < 2) {
				return;
			}
			// For "count:value:5:type:int" the parts are key "count", value "5" and type "int",
			// which puts the integer 5 under "count".
			triplet[0] = extraSplit[0];
			triplet[1] = part2Split[0];
			triplet[2] = part2Split[1];
			if ("com.ralsadex.browser".equals(targetPackage)) {
				msgIntent.setData(Uri.parse(triplet[1]));
			} else {
				String value = triplet[1];
				String type = triplet[2];
				if ("string".equalsIgnoreCase(type)) {
					msgIntent.putExtra(triplet[0], value);
				} else if ("int".equalsIgnoreCase(type)) {
					// A value that fails to parse is still put, using the fallback -1 for int,
					// double and long; an unknown type puts nothing at all.
					int iValue = -1;
					try {
						iValue = Integer.parseInt(value);
					} catch (Exception e) {
						e.printStackTrace();
					}
					msgIntent.putExtra(triplet[0], iValue);
				} else if ("double".equalsIgnoreCase(type)) {
					double dValue = -1;
					try {
						dValue = Double.parseDouble(value);
					} catch (Exception e) {
						e.printStackTrace();
					}
					msgIntent.putExtra(triplet[0], dValue);
				} else if ("boolean".equalsIgnoreCase(type)) {
					boolean bValue = false;
					try {
						bValue = Boolean.parseBoolean(value);
					} catch (Exception e) {
						e.printStackTrace();
					}
					msgIntent.putExtra(triplet[0], bValue);
				} else if ("long".equalsIgnoreCase(type)) {
					long lValue = -1;
					try {
						lValue = Long.parseLong(value);
					} catch (Exception e) {
						e.printStackTrace();
					}
					msgIntent.putExtra(triplet[0], lValue);
				}
			}
		}
	}

	/**
	 * Rescales the bean's layout values from a 1920x1080 design grid to the given screen using
	 * integer division, which truncates. Sizes are clamped to the screen, and offsets that push a
	 * box past the screen are reset to 0.
	 */
	public static void scaleBeanToScreen(int screenWidth, int screenHeight,MessageBean bean){
		int srcScreenWidth = 1920;
		int srcScreenHeight = 1080;
		// For a 1280x720 screen, a width of 960 becomes 960*1280/1920 = 640.
		int width = (bean.getWidth() * screenWidth/ srcScreenWidth);
        if (width >= screenWidth)
            width = screenWidth;
        bean.setWidth(width);
        int height = (bean.getHeight() * screenHeight/ srcScreenHeight);
        if (height >= screenHeight)
            height = screenHeight;
        bean.setHeight(height);
        
        int p_x = (bean.getP_x()*screenWidth)/srcScreenWidth;
        int p_y = (bean.getP_y()*screenHeight)/srcScreenHeight;
        bean.setP_x(p_x);
        bean.setP_y(p_y);
        // The offset check uses the already scaled width, so with width 640 and p_x 1500 scaled to
        // 1000, 640+1000 reaches 1280 and p_x is reset to 0.
        if (bean.getWidth()+bean.getP_x() >= screenWidth)
        	bean.setP_x(0);
        if (bean.getHeight()+bean.getP_y() >= screenHeight)
        	bean.setP_y(0);
        
        // 解析消息信息界面参数
        width = (bean.getWindowWidth() * screenWidth/ srcScreenWidth);
        height = (bean.getWindowHeight() * screenHeight/ srcScreenHeight);
        p_x = (bean.getWindowP_x()*screenWidth)/srcScreenWidth;
        p_y = (bean.getWindowP_y()*screenHeight)/srcScreenHeight;
        bean.setWindowWidth(width);
        bean.setWindowHeight(height);
        bean.setWindowP_x(p_x);
        bean.setWindowP_y(p_y);
        // Window offsets are reset when the window plus twice the absolute offset reaches the
        // screen size, and this check runs on the scaled width before it is clamped below.
        if (bean.getWindowWidth()+Math.abs(bean.getWindowP_x())*2 >= screenWidth)
        	bean.setWindowP_x(0);
        if (bean.getWindowHeight()+Math.abs(bean.getWindowP_y())*2 >= screenHeight)
        	bean.setWindowP_y(0);
        // Window sizes are clamped last, so an oversized window first has its offset zeroed and
        // then its size cut to the screen.
        if (bean.getWindowWidth()>=screenWidth)
        	bean.setWindowWidth(screenWidth);
        if (bean.getWindowHeight()>=screenHeight)
        	bean.setWindowHeight(screenHeight);
	}

}
