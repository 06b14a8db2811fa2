/*
 * Routes analytics events, given as string maps, to one of several reporting paths: a reflected
 * reporter for a separately installed app, a BI service started by explicit Intent, or in-process
 * network and database reporters. Setup starts with setContext, which returns a shared Builder
 * whose setters write the static fields, then Builder.init checks the system switch and queues
 * DataReport.init on the work thread. That init watches the GDPR setting, fills the shared base
 * info, detects installed apps, builds the local reporter and, when a callback is set, loads
 * project control info. Each public report call checks isBIEnable and gdprOpen on the caller's
 * thread, then routes on the single work Handler, so routing state is read in posting order.
 */
package bi.com.tcl.bi;

import config.model.ConfigResponse;
import config.model.ConfigResponse.ConfigData;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;

import bi.com.tcl.bi.bean.BIOptions;
import bi.com.tcl.bi.bean.BaseDataInfo;
import bi.com.tcl.bi.bean.GetBaseDataInfo;
import bi.com.tcl.bi.bean.NetworkDataInfo;
import bi.com.tcl.bi.interfaces.IProjectControlCallBack;
import bi.com.tcl.bi.interfaces.ReportCallBack;
import bi.com.tcl.bi.net.cn.NetWorkManager;
import bi.com.tcl.bi.reporter.BaseReporter;
import bi.com.tcl.bi.reporter.CNReporter;
import bi.com.tcl.bi.reporter.OverseaReporter;
import bi.com.tcl.bi.room.BIRoomDB;
import bi.com.tcl.bi.utils.AppUtil;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.DataUtil;
import bi.com.tcl.bi.utils.DebugUtils;
import bi.com.tcl.bi.utils.DeviceUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataReport {

	/**
	 * BIVersion threshold for the BI service: error reports need BIVersion strictly above it,
	 * while UT events and reportRightNow need it or higher.
	 */
	public static final int BI_MIN_ERROR_VERSION = 30000;
	/**
	 * UT events go through the reflected reporter only when BIVersion is at least this value.
	 */
	public static final int TTVS_MIN_VERSION = 100000;

	@SuppressLint("StaticFieldLeak")
	public static Context mContext;
	/**
	 * Starts true and is refreshed by gdprObserver; while false, report calls return early and
	 * initBiReporter builds nothing.
	 */
	private static boolean gdprOpen = true;
	/**
	 * Stays false until Builder.init reads the system switch, so calling DataReport.init directly
	 * leaves every report call returning early.
	 */
	public static boolean isBIEnable = false;
	public static boolean mTXMobile = false;
	/**
	 * "OVERSEA" selects the overseas reporter; any other value, including null, selects the CN
	 * path.
	 */
	public static String reportArea;

	/**
	 * Local reporter, built lazily by getBiReporter; callers check for null first because
	 * getBiReporter replaces it on each call.
	 */
	private static BaseReporter reporter;

	private static BaseDataInfo customizeBaseDataInfo;
	/**
	 * Shared header data filled once in init, merged with customizeBaseDataInfo; used by mapToJson
	 * and as the source for initNetwork.
	 */
	private static final BaseDataInfo mBaseDataInfo = new BaseDataInfo();
	public static boolean isInstallBI = false;
	public static boolean installTTVS = false;
	public static int BIVersion = 0;
	/**
	 * Read when the report URL and the overseas reporter are built, so setDebug only matters if
	 * called before those lazy builds.
	 */
	public static boolean isDebugModel = DebugUtils.getBIDebugMode();
	public static boolean mNeedLoginReport = false;
	public static boolean mEnableSDKReport = false;
	public static boolean ifLoginOnOtherProcess = false;
	private static ExecutorService executorService;
	/**
	 * Set at the end of the init runnable so repeated init calls skip registering observers and
	 * receivers again.
	 */
	private static boolean isInitCompletly = false;
	private static ITTVSReporter ttvsReporter;
	/**
	 * Chosen by checkConfigUri and possibly swapped by loadControlInfo; stays unset when neither
	 * app is detected.
	 */
	private static Uri URI_CONFIG_AUTHORIS;
	private static final Uri URI_BI_CONTROL_AUTHORIS = Uri.parse("content://com.ralsadex.bi.param");

	// 项目配置信息变更广播
	// 第三方在本应用AndroidManifest.xml中需要权限
	// <uses-permission android:name="com.ralsadex.bi.permission.access" />
	private static final String ACTION_CONTROL_INFO_UPDATE = "com.ralsadex.bi.action.controlInfo.update";
	private static final String PERMISSION_CONTROL_INFO_UPDATE = "com.ralsadex.bi.permission.access";

	private static final String ACTION_PARAM_CONFIG = "com.ralsadex.ttvs.action.bi.ParamProvider";
	private static final String EXTRA_KEY = "reportData";
	private static final Uri URI_TTVS_CONTROL_AUTHORIS = Uri.parse("content://com.ralsadex.ttvs.bi.param");
	@SuppressLint("StaticFieldLeak")
	private static NetWorkManager mNetWorkManager;
	private static Builder mBuilder;
	/**
	 * Single work handler that serializes all report routing; created lazily or replaced by
	 * setWorkHandlerThread.
	 */
	private static Handler workHandler;
	/**
	 * When non-null at init time, enables config lookup, the update receiver and the first
	 * control-info load.
	 */
	private static IProjectControlCallBack mCallBack = null;

	/**
	 * Prefers the BI authority; with only TTVS installed it starts from the fixed TTVS authority
	 * and, on API 19+, replaces it with the authority of the first provider answering
	 * ACTION_PARAM_CONFIG, if that is non-empty. Any failure is logged and leaves the default in
	 * place.
	 */
	private static void checkConfigUri() {
		if (isInstallBI) {
			URI_CONFIG_AUTHORIS = URI_BI_CONTROL_AUTHORIS;
		} else if (installTTVS) {
			URI_CONFIG_AUTHORIS = URI_TTVS_CONTROL_AUTHORIS;
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					final Intent intent = new Intent();
					intent.setAction(ACTION_PARAM_CONFIG);
					List<ResolveInfo> resolve = mContext.getPackageManager().queryIntentContentProviders(intent, 0);
					if ((resolve != null) && (resolve.size() > 0)) {
						final ResolveInfo r = resolve.get(0);
						String authority = r.providerInfo.authority;
						if (!TextUtils.isEmpty(authority)) {
							URI_CONFIG_AUTHORIS = Uri.parse("content://" + authority);
						}
					}
				}
			} catch (Exception e) {
				BILog.e("checkConfigUri error : " + e.getMessage());
			}
		}
	}

	/**
	 * Re-reads the GDPR setting on each change and pushes the result into an existing reporter;
	 * init also calls it once by hand.
	 */
	private static ContentObserver gdprObserver = new ContentObserver(workHandler) {

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// Only a value of exactly 1 counts as open; 0 or 2 both close reporting.
			gdprOpen = DeviceUtils.getGDPR(mContext) == 1;
			if (reporter != null) {
				reporter.setGdprOpen(gdprOpen);
			}
			BILog.d("gdpr value:" + gdprOpen);
		}
	};

	/**
	 * Detects both apps; when TTVS is present the reporter class is loaded by name, and on failure
	 * ttvsReporter stays null so reportDataFromTTVS only logs.
	 */
	private static void checkInstallApk() {
		isInstallBI = AppUtil.isInstallBIApk(mContext);
		installTTVS = AppUtil.isInstallTTVS(mContext);

		if (installTTVS) {
			try {
				ttvsReporter = (ITTVSReporter)Class.forName("bi.com.tcl.bi.TTVSReporter").newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				BILog.e("init ttvsReporter fail " + e.getMessage());
			}
		}
	}

	/**
	 * Formats the error, then sends it to the BI service when BIVersion is above 30000; otherwise
	 * it posts straight through NetWorkManager. With BIVersion 30000 the strict check fails and
	 * the network path is taken; 30001 goes to the service.
	 */
	@Deprecated
	public static void custErrorReport(final String errorType, final HashMap<String, String> errorMap) {
		if (!isBIEnable) {
			BILog.d("bi disabled, skip custErrorReport");
			return;
		}

		if (!gdprOpen) {
			BILog.e("gdprOpen is close");
			return;
		}
		getWorkThreadHandler().post(new Runnable() {
			@Override
			public void run() {
				BILog.i("report custErrorReport");
				HashMap<String, String> formatErrorMap = DataUtil.formatErrorTypeMessage(errorType, errorMap);
				if (isInstallBI && BIVersion > BI_MIN_ERROR_VERSION) {
					sendMessageToService(formatErrorMap);
				} else {
					initNetwork();
					String spliceMsg = DataUtil.hashMapToJson(formatErrorMap);
					mNetWorkManager.sendErrorMsg(spliceMsg);
					DataUtil.shopToInstallBIOneDayOnce(mContext);
				}
			}
		});
	}

	/**
	 * Copies the map before posting so later changes by the caller do not affect the queued
	 * report, then builds the JSON envelope with the shared base info and picks one route on the
	 * work thread.
	 */
	public static void custReport(final HashMap<String, String> map) {
		if (!isBIEnable) {
			BILog.d("bi disabled, skip custReport");
			return;
		}

		if (!gdprOpen) {
			BILog.e("gdprOpen is close");
			return;
		}

		if (DataUtil.checkReportMapIsNull(map)) {
			BILog.e("custReport map is null data");
			return;
		}
		final HashMap<String, String> mapCopy = (HashMap<String, String>)map.clone();
		getWorkThreadHandler().post(new Runnable() {
			@Override
			public void run() {
				BILog.i("custReport " + map.get("type") + " ; installTTVS : " + installTTVS + " ; isInstallBI : " + isInstallBI);
				DataUtil.removeIllegalKeyObject(mapCopy);
				JSONObject jsonObject = mapToJson(mapCopy, mBaseDataInfo);
				// UT events need TTVS with BIVersion 100000 or more, else BI with 30000 or more,
				// and are otherwise dropped without a log. With both apps installed and BIVersion
				// 50000, TTVS fails its check and the event goes to the BI service.
				if (DataUtil.checkIfUTType(mapCopy)) {
					if (installTTVS && BIVersion >= TTVS_MIN_VERSION) {
						reportDataFromTTVS(jsonObject);
					} else if (isInstallBI && BIVersion >= BI_MIN_ERROR_VERSION) {
						sendDataFromIntentBIService(jsonObject);
					}
				} else {
					// Non-UT events prefer TTVS, then BI; the in-process SDK path is used only
					// when neither app is installed and mEnableSDKReport is true, otherwise the
					// event is dropped.
					if (installTTVS) {
						reportDataFromTTVS(jsonObject);
					} else if (isInstallBI) {
						sendDataFromIntentBIService(jsonObject);
					} else if (mEnableSDKReport) {
						reportBySdk(jsonObject, mapCopy);
					}
				}

			}
		});
	}

	/**
	 * Same checks as custReport, but the envelope uses the caller's baseDataInfo instead of the
	 * shared one, and there is never an in-process fallback.
	 */
	public static void custReportByCustValue(final HashMap<String, String> map, final BaseDataInfo baseDataInfo) {
		if (!isBIEnable) {
			BILog.d("bi disabled, skip custReportByCustValue");
			return;
		}

		if (!gdprOpen) {
			BILog.e("gdprOpen is close");
			return;
		}

		if (DataUtil.checkReportMapIsNull(map)) {
			BILog.e("custReport map is null data");
			return;
		}

		if (DataUtil.checkBaseDataInfoIsNull(baseDataInfo)) {
			BILog.e("custReportByCustValue baseDataInfo missing parameters");
			return;
		}

		final HashMap<String, String> mapCopy = (HashMap<String, String>)map.clone();
		getWorkThreadHandler().post(new Runnable() {
			@Override
			public void run() {
				BILog.i("custReportByCustValue " + map.get("type"));
				// TTVS takes the event if it is non-UT or BIVersion is at least 100000; otherwise
				// the BI service takes it only when BI is installed and the event is non-UT or
				// BIVersion is at least 30000. For example, a UT event with TTVS installed,
				// BIVersion 40000 and BI installed goes to the BI service.
				if (installTTVS && ((!DataUtil.checkIfUTType(mapCopy)) || BIVersion >= TTVS_MIN_VERSION)) {
					JSONObject jsonObject = mapToJson(mapCopy, baseDataInfo);
					reportDataFromTTVS(jsonObject);
				} else {
					if ((!DataUtil.checkIfUTType(mapCopy)) || (isInstallBI && BIVersion >= BI_MIN_ERROR_VERSION)) {
						if (isInstallBI) {
							sendMsgToServiceWithBaseDataInfo(mapCopy, baseDataInfo);
						}
					}
				}
			}
		});
	}

	/**
	 * Builds a new reporter on every call and overwrites the field, so callers guard with a null
	 * check; both variants store through the same Room dao.
	 */
	private static BaseReporter getBiReporter() {
		if ("OVERSEA".equals(reportArea)) {
			reporter = new OverseaReporter(mContext, BIRoomDB.getInstance(mContext).postDataDao(), isDebugModel);
		} else {
			initNetwork();
			reporter = new CNReporter(BIRoomDB.getInstance(mContext).postDataDao(), mNetWorkManager);
		}
		return reporter;

	}

	/**
	 * Creates the dedicated thread on first use unless setWorkHandlerThread already supplied one.
	 */
	private static Handler getWorkThreadHandler() {
		if (workHandler == null) {
			initWorkHandler();
		}
		return workHandler;
	}

	/**
	 * Runs setup on the work thread. The order matters: the GDPR value is read before
	 * initBiReporter, base info is filled before reporters or envelopes use it, and checkConfigUri
	 * runs before control info loads. Without a context the runnable does nothing and can be
	 * retried.
	 */
	public static void init() {

		getWorkThreadHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mContext != null && !isInitCompletly) {
					BILog.init(DebugUtils.checkIfLogModel(mContext));
					BILog.d("isDebugModel: " + isDebugModel);

					Uri gdprSB;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						gdprSB = Settings.Global.getUriFor("gdpr_user_action");
					} else {
						gdprSB = Uri.parse("content://settings/global/gdpr_user_action");
					}
					mContext.getContentResolver().registerContentObserver(gdprSB, true, gdprObserver);
					// Invoked directly so gdprOpen reflects the current setting before
					// initBiReporter decides whether to build.
					gdprObserver.onChange(true);

					mBaseDataInfo.init(mContext, customizeBaseDataInfo);
					checkInstallApk();
					if (mNeedLoginReport) {
						SDKReport.cusLogin(1);
					}
					initBiReporter();

					// Control info is wired only if the callback was set before this runnable ran;
					// a later setControlCallBack registers no receiver.
					if ( null != mCallBack) {
						checkConfigUri();
						registControlInfoReceiver();
						loadControlInfos();
					}

					isInitCompletly = true;
				}
			}
		});
	}

	/**
	 * Builds and starts the local reporter only when GDPR is open and neither app is installed,
	 * and only once.
	 */
	private static void initBiReporter() {
		if (!gdprOpen) {
			return;
		}

		if (!installTTVS && !isInstallBI) {
			if (reporter == null) {
				reporter = getBiReporter();
				reporter.doPost();
			}
		}
	}

	/**
	 * Creates NetWorkManager once, from a copy of the shared base info completed by
	 * GetBaseDataInfo; the URL depends on device type and isDebugModel at that moment.
	 */
	private static void initNetwork() {

		if (mNetWorkManager == null) {
			NetworkDataInfo baseDataInfo = new NetworkDataInfo(mBaseDataInfo);
			new GetBaseDataInfo(baseDataInfo, mContext);
			String url = DataUtil.getReportUrl(baseDataInfo.getDeviceType(), isDebugModel);
			mNetWorkManager = new NetWorkManager(mContext, baseDataInfo.getFormatMessage(), url, executorService);
		}

	}

	/**
	 * Starts a new HandlerThread so queued report work never runs on the caller's thread.
	 */
	private static void initWorkHandler() {
		HandlerThread workThread = new HandlerThread("BI_Common_SDK_workThread");
		workThread.start();
		workHandler = new Handler(workThread.getLooper());
	}

	public static boolean isIsInitCompletly() {
		return isInitCompletly;
	}

	public static void loadControlInfo(String projectId) {
		try {
			Bundle result = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				ContentResolver contentResolver = mContext.getContentResolver();
				// If the current authority yields no client, the other known authority is tried
				// once and stays selected for later calls.
				ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(URI_CONFIG_AUTHORIS);
				if (client == null) {
					// switch to the other provider authority and try again
					if (URI_CONFIG_AUTHORIS.equals(URI_TTVS_CONTROL_AUTHORIS)) {
						URI_CONFIG_AUTHORIS = URI_BI_CONTROL_AUTHORIS;
					} else if (URI_CONFIG_AUTHORIS.equals(URI_BI_CONTROL_AUTHORIS)) {
						URI_CONFIG_AUTHORIS = URI_TTVS_CONTROL_AUTHORIS;
					}
					client = contentResolver.acquireUnstableContentProviderClient(URI_CONFIG_AUTHORIS);
				}
				if (client != null) {
					try {
						result = client.call("@controlInfo", projectId, null);
					} finally {
						// Released in finally so a throwing call does not leak the provider
						// client.
						client.release();
					}
				}
			}
			if (result != null) {
				String controlinfo =  result.getString("control_info");
				ConfigResponse configResponse = new Gson().fromJson(controlinfo, ConfigResponse.class);

				// 得到服务器的所有项目配置信息后，根据项目的VersionConf中version字段进行过滤，只取符合当前项目APP版本的那一条配置信息
				if ( null != configResponse && null != configResponse.getData()) {
					IProjectControlCallBack cb = mCallBack;
					if ( null != cb ) {

						int currentVersion = cb.getVersionCode();

						ConfigData data  = configResponse.getData();
						// A version of 0 or less skips filtering, so the data reaches the callback
						// unfiltered.
						if (currentVersion > 0) {
							List<ConfigData.ProjectConf> projectConf = data.getProjectConfs();
							if (null != projectConf && projectConf.size() > 0) {
								// Only the first ProjectConf is filtered; any others pass through
								// unchanged.
								ConfigData.ProjectConf configData = projectConf.get(0);
								List<ConfigData.ProjectConf.VersionConf> versionConfList = configData.getVerConfigs();
								if (null != versionConfList && versionConfList.size() > 0) {
									List<ConfigData.ProjectConf.VersionConf> newVerConfList = new ArrayList<ConfigData.ProjectConf.VersionConf>();
									for (ConfigData.ProjectConf.VersionConf versionConf : versionConfList) {
										List<ConfigData.ProjectConf.VersionConf.VersionRange> ranges = versionConf.getRanges();
										if (null != ranges && ranges.size() > 0) {
											boolean isThisVersionMatch = false;
											for (ConfigData.ProjectConf.VersionConf.VersionRange range : ranges) {
												String min = range.getMin();
												String max = range.getMax();
												try {
													// A VersionConf is kept if any range holds the
													// version inclusively. With min "100", max "200",
													// version 150 matches and 250 does not; a
													// non-numeric bound is logged and that range
													// skipped. A VersionConf with no ranges is dropped,
													// and if none match an empty list is stored.
													if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max) &&
													   Integer.parseInt(min) <= currentVersion && Integer.parseInt(max) >= currentVersion) {
														isThisVersionMatch = true;
														break;
													}
												} catch (Exception e) {
													BILog.e("parse RangesBean version is error");
												}
											}
											if (isThisVersionMatch) {
												newVerConfList.add(versionConf);
											}
										}
									}
									configData.setVerConfigs(newVerConfList);
								}
							}
						}

						mCallBack.onControlInfoUpdate(data);
						return;
					}
				}
			}
		} catch (Exception e) {
			BILog.e("loadControlInfo error : " + e.getMessage());
		}

		if (null != mCallBack) {
			mCallBack.onControlInfoUpdate(null);
		}
	}

	/**
	 * Loads the main project id first, then any sub-project ids, so the callback fires once per id
	 * in that order.
	 */
	public static void loadControlInfos() {
		List<String> projectIds = new ArrayList<String>();
		projectIds.add(BIOptions.project_id);
		IProjectControlCallBack cb = mCallBack;
		if (cb != null) {
			List<String> subProjectIds = cb.getSubProjectIds();
			if (subProjectIds != null) {
				projectIds.addAll(subProjectIds);
			}
		}
		for (String id : projectIds) {
			loadControlInfo(id);
		}
	}

	/**
	 * Builds the envelope: header fields from baseDataInfo, "type" at top level, and every other
	 * non-empty key as a key/value pair. {"type":"click","page":"home"} becomes type "click" with
	 * extra_map [{"key":"page","value":"home"}]. Returns null for a null map or on any exception.
	 */
	private static JSONObject mapToJson(HashMap<String, String> map, BaseDataInfo baseDataInfo) {
		JSONObject jsonObject = null;
		if (map != null) {
			Set<String> keySet = map.keySet();
			try {
				jsonObject = new JSONObject();
				jsonObject.put("userId", baseDataInfo.getUserId());
				jsonObject.put("projectId", baseDataInfo.getProjectId());
				jsonObject.put("channel", baseDataInfo.getChannel());
				jsonObject.put("packageNm", baseDataInfo.getAppPackage());
				jsonObject.put("appNm", baseDataInfo.getAppName());
				jsonObject.put("appVersionName", baseDataInfo.getAppVersionName());
				jsonObject.put("appVersionCode", baseDataInfo.getAppVersionCode());
				jsonObject.put("type", map.get("type"));

				JSONArray jsonArray = new JSONArray();
				for (String key : keySet) {
					if (TextUtils.isEmpty(key) || key.equals("type")) {
						continue;
					}
					JSONObject extraMessageJson = new JSONObject();
					extraMessageJson.put("key", key);
					extraMessageJson.put("value", map.get(key));
					jsonArray.put(extraMessageJson);
				}
				jsonObject.put("extra_map", jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
				jsonObject = null;
			} catch (Exception e) {
				e.printStackTrace();
				jsonObject = null;
			}
		}
		return jsonObject;
	}

	/**
	 * Registered with a permission, so only senders holding PERMISSION_CONTROL_INFO_UPDATE reach
	 * ControlInfoReceiver.
	 */
	private static void registControlInfoReceiver() {
		ControlInfoReceiver ocir = new ControlInfoReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_CONTROL_INFO_UPDATE);
		mContext.registerReceiver(ocir, filter, PERMISSION_CONTROL_INFO_UPDATE, null);
	}

	/**
	 * Queues the formatted map itself on the CN reporter, not the mapToJson envelope, after making
	 * sure the network manager and reporter exist.
	 */
	private static void reportByCN(HashMap<String, String> formatErrorMap) {
		initNetwork();
		if (reporter == null) {
			reporter = getBiReporter();
			reporter.doPost();
		}
		reporter.add(DataUtil.hashMapToJsonObject(formatErrorMap));
		DataUtil.shopToInstallBIOneDayOnce(mContext);
	}

	/**
	 * Queues the envelope string on the overseas reporter, building and starting it first if
	 * needed.
	 */
	private static void reportByOversea(JSONObject jsonObject) {
		if (reporter == null) {
			reporter = getBiReporter();
			reporter.doPost();
		}
		reporter.add(jsonObject.toString());

	}

	/**
	 * Rechecks isBIEnable, then picks the overseas or CN path by reportArea.
	 */
	private static void reportBySdk(JSONObject jsonObject, HashMap<String, String> map) {
		if (!isBIEnable) {
			BILog.d("bi disabled, skip reportBySdk");
			return;
		}

		if ("OVERSEA".equals(reportArea)) {
			reportByOversea(jsonObject);
		} else {
			reportByCN(map);
		}

	}

	/**
	 * Wraps the envelope string under "reportData" in an outer JSON object before handing it to
	 * the reflected reporter; success and failure are only logged.
	 */
	private static void reportDataFromTTVS(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				JSONObject extras = new JSONObject();
				extras.put(EXTRA_KEY, jsonObject.toString());
				if (ttvsReporter != null) {
					ttvsReporter.reportData(mContext, extras.toString(), new ITTVSReporter.OnResultListener() {
						@Override
						public void onFail() {
							BILog.i("reportDataToBi TTVS fail");
						}

						@Override
						public void onSuccess() {

							BILog.i("reportDataToBi TTVS success");
						}
					});
				} else {
					BILog.e("ttvsReporter null");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sends one event without batching: to the BI service when installed, otherwise queued at once
	 * on NetWorkManager, whether or not TTVS is installed.
	 */
	public static void reportRightNow(final HashMap<String, String> map) {
		if (!isBIEnable) {
			BILog.d("bi disabled, skip reportRightNow");
			return;
		}

		if (!gdprOpen) {
			BILog.e("gdprOpen is close");
			return;
		}

		if (DataUtil.checkReportMapIsNull(map)) {
			BILog.e("reportRightNow map is null");
			return;
		}
		final HashMap<String, String> mapCopy = (HashMap<String, String>)map.clone();
		getWorkThreadHandler().post(new Runnable() {
			@Override
			public void run() {
				BILog.i("reportRightNow " + map.get("type"));
				// UT-type events are sent immediately only through a BI app at version
				// BI_MIN_ERROR_VERSION or higher.
				if (DataUtil.checkIfUTType(mapCopy) && (isInstallBI == false || BIVersion < BI_MIN_ERROR_VERSION)) {
					BILog.e("ut type can not be report right and BI is not installed or BI version < 30000");
				} else {
					DataUtil.removeIllegalKeyObject(mapCopy);
					// Non-UT events reach the BI service at any BIVersion; only UT events depend
					// on the version check above.
					if (isInstallBI) {
						sendMessageToService(mapCopy);
					} else {
						initNetwork();
						mNetWorkManager.addToQueueRightNow(DataUtil.hashMapToJsonObject(mapCopy));
						DataUtil.shopToInstallBIOneDayOnce(mContext);
					}
				}
			}
		});
	}

	/**
	 * Starts the BI service with an explicit component and the envelope under EXTRA_KEY; any
	 * exception is printed and the event is dropped.
	 */
	private static void sendDataFromIntentBIService(JSONObject jsonObject) {
		try {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_KEY, jsonObject.toString());
			intent.setComponent(new ComponentName("com.ralsadex.bi", "com.ralsadex.bi.service.BiReportService"));
			mContext.startService(intent);
			BILog.i("sendDataFromIntentBIService ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps the map with the shared base info; if mapToJson returns null nothing is sent.
	 */
	private static void sendMessageToService(HashMap<String, String> mapMessage) {

		if (mapMessage != null) {
			try {
				JSONObject jsonObject = mapToJson(mapMessage, mBaseDataInfo);
				if (jsonObject != null) {
					sendDataFromIntentBIService(jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the same envelope as mapToJson from the supplied base info on a further copy of the
	 * map, then starts the BI service; JSON errors drop the event.
	 */
	private static void sendMsgToServiceWithBaseDataInfo(final HashMap<String, String> map, BaseDataInfo baseDataInfo) {

		if (map != null && baseDataInfo != null) {
			try {
				HashMap<String, String> tmpMap = (HashMap<String, String>)map.clone();
				Set<String> keySet = tmpMap.keySet();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("userId", baseDataInfo.getUserId());
				jsonObject.put("projectId", baseDataInfo.getProjectId());
				jsonObject.put("channel", baseDataInfo.getChannel());
				jsonObject.put("packageNm", baseDataInfo.getAppPackage());
				jsonObject.put("appNm", baseDataInfo.getAppName());
				jsonObject.put("appVersionName", baseDataInfo.getAppVersionName());
				jsonObject.put("appVersionCode", baseDataInfo.getAppVersionCode());
				jsonObject.put("type", tmpMap.get("type"));

				JSONArray jsonArray = new JSONArray();
				for (String key : keySet) {
					if (TextUtils.isEmpty(key) || key.equals("type")) {
						continue;
					}
					JSONObject extraMessageJson = new JSONObject();
					extraMessageJson.put("key", key);
					extraMessageJson.put("value", tmpMap.get(key));
					jsonArray.put(extraMessageJson);
				}
				jsonObject.put("extra_map", jsonArray);
				sendDataFromIntentBIService(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the context statically and returns the one shared Builder, so setters chained from
	 * any call act on the same state.
	 */
	public static Builder setContext(Context context) {
		mContext = context;

		if (mBuilder == null) {
			mBuilder = new Builder();
		}

		return mBuilder;
	}

	/**
	 * Always sends through NetWorkManager so the callback can report the outcome, bypassing
	 * installed apps; UT events are rejected with a log.
	 */
	public static void custReport(final HashMap<String, String> map, final ReportCallBack reportCallBack) {
		if (!isBIEnable) {
			BILog.d("bi disabled, skip custReport2");
			return;
		}

		if (!gdprOpen) {
			BILog.e("gdprOpen is close");
			return;
		}

		if (DataUtil.checkReportMapIsNull(map)) {
			BILog.e("custReport map is null data");
			return;
		}

		final HashMap<String, String> mapCopy = (HashMap<String, String>)map.clone();

		getWorkThreadHandler().post(new Runnable() {
			@Override
			public void run() {
				BILog.i("custReport callBack " + map.get("type"));
				if (DataUtil.checkIfUTType(mapCopy)) {
					BILog.e("ut type can not be report with callBack");
				} else {
					DataUtil.removeIllegalKeyObject(mapCopy);
					initNetwork();
					mNetWorkManager.sendMsgWithCallBack(DataUtil.hashMapToJsonObject(mapCopy), reportCallBack);
					DataUtil.shopToInstallBIOneDayOnce(mContext);
				}
			}
		});
	}

	// 广播接收方，用来加载项目配置信息
	private static class ControlInfoReceiver extends BroadcastReceiver {

		/**
		 * Reloads control info for all project ids when the update broadcast arrives.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_CONTROL_INFO_UPDATE.equals(intent.getAction())) {
				loadControlInfos();
			}
		}
	}

	/**
	 * Each setter writes a DataReport static field; most are read during init or at the first lazy
	 * build, so they should be called before init.
	 */
	public static class Builder {

		public Builder setArea(String reportType) {
			DataReport.reportArea = reportType;
			return this;
		}

		public Builder setCustomizeBaseDataInfo(BaseDataInfo baseDataInfo) {
			DataReport.customizeBaseDataInfo = baseDataInfo;
			return this;
		}

		public Builder setDebug(boolean debug) {
			DataReport.isDebugModel = debug;
			return this;
		}

		/**
		 * A null callback is ignored, keeping any earlier one.
		 */
		public Builder setControlCallBack(IProjectControlCallBack controlCallBack){
			if ( controlCallBack != null) {
				mCallBack = controlCallBack;
			}
			return this;
		}

		/**
		 * 设置是否要发送SDK的login事件
		 * 此参数默认为false
		 */
		public Builder setNeedLoginReport(boolean needloginreport) {
			DataReport.mNeedLoginReport = needloginreport;
			return this;
		}

		public Builder setEnableSDKReport(boolean enableSDKReport) {
			DataReport.mEnableSDKReport = enableSDKReport;
			return this;
		}

		/**
		 * 此参数表明是否会在其它进程调用登录
		 */
		public Builder setIfLoginOnOtherProcess(boolean ifLoginOnOtherProcess) {
			DataReport.ifLoginOnOtherProcess = ifLoginOnOtherProcess;
			return this;
		}

		/**
		 * Starts the thread if it has no looper yet, then replaces workHandler; tasks already
		 * posted to an earlier handler stay on that thread.
		 */
		public Builder setWorkHandlerThread(HandlerThread thread) {
			if (thread.getLooper() == null) {
				thread.start();
			}
			workHandler = new Handler(thread.getLooper());
			return this;
		}

		public Builder setSDKReportThreadPool(ExecutorService executorService) {
			DataReport.executorService = executorService;
			return this;
		}

		public Builder setTXMobile(boolean enableTXMobile){
			DataReport.mTXMobile = enableTXMobile;
			return this;
		}

		/**
		 * Reads the system switch first; when disabled, isBIEnable stays false and every report
		 * call returns immediately.
		 */
		public void init() {
			isBIEnable = DeviceUtils.isBIEnable();
			if (!isBIEnable) {
				BILog.d("bi disabled by system property, skip init");
				return;
			}
			DataReport.init();
		}
	}

}
