/*
 * Defines a Binder remote interface and both ends of its wire protocol. A caller passes a binder
 * to Stub.asInterface and gets back either the in-process Stub object, called directly, or a
 * Proxy. The Proxy writes each call's arguments into a Parcel, sends them under a numbered
 * transaction code and reads the reply. On the service side, Stub.onTransact maps each code back
 * to an interface method, reads the arguments in the order the Proxy wrote them, and writes an
 * exception header followed by the result. When a transaction is not handled, the Proxy falls back
 * to a single process-wide default implementation; Default is one that returns null, zero or
 * false.
 */
package com.ralsadex.dtv.mds;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method is one remote call. Through a Proxy, a method throws RemoteException when the binder
 * transaction fails. The service implements these methods by extending Stub.
 */
public interface ITMdsManager  extends IInterface{

    /**
     * Service-side base class. The concrete service supplies the interface methods. Stub turns
     * each incoming transaction into one of those calls and writes the result back into the reply
     * parcel.
     */
    abstract public static class Stub extends Binder implements ITMdsManager{

        /**
         * Every Proxy method writes this string as the interface token, and every numbered case in
         * onTransact checks it with enforceInterface. The descriptor query also returns it.
         * getInterfaceDescriptor repeats the same literal, so the two must change together.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.mds.ITMdsManager";
        /**
         * FIRST_CALL_TRANSACTION is 1, so deleteCookie travels as 1 + 2 = 3 and onTransact handles
         * it in case 3. Across all these constants the offsets 0 through 35 each occur once,
         * giving codes 1 through 36. The literal case labels in onTransact must stay equal to
         * these sums.
         */
        static final int TRANSACTION_deleteCookie = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getAppGroupList = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getAppList = (IBinder.FIRST_CALL_TRANSACTION + 11);
        /**
         * Highest offset, so getAuthUrl travels as 1 + 35 = 36 and is the last case in onTransact.
         */
        static final int TRANSACTION_getAuthUrl = (IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_getBoxSetCategoriesGroupInfos = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_getBoxSetContentDescription = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_getBoxSetContentGroupInfo = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_getBoxSetContentResultsInfos = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_getBoxSetListsGroupInfo = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_getBoxSetListsResultsInfos = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getChannelLogo = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getDetailProgram = (IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_getLaucherUrl = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getMdsImage = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getMdsSetupVideoUrl = (IBinder.FIRST_CALL_TRANSACTION + 34);
        /**
         * Offset 0 gives code 1, the first case handled in onTransact.
         */
        static final int TRANSACTION_getMdsSwitch = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getMoreEpisodesGroup = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_getMoreEpisodesResultsInfos = (IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_getNowNextProgramList = (IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_getProgramOndemand = (IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_getQuicklaunchApp = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getRecommendGroupInfos = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getRecommendProgramInfos = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getSchProgramList = (IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_getSearchResultsInfos = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getServiceInfo = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getUserSelection = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_requestBoxSetContent = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_requestBoxSetLists = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_requestMoreEpisodes = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_requestNowNextProgramList = (IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_requestSchProgramList = (IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_requestSearch = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_requestSearchSuggestions = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_setMdsSwitch = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setUserSelection = (IBinder.FIRST_CALL_TRANSACTION + 6);

        /**
         * Client-side implementation used when the service's binder is not in the caller's
         * process. Each method follows the same steps: obtain a request and a reply parcel, write
         * the token and arguments, transact, then read the exception header and the result. Both
         * parcels are recycled on every exit path.
         */
        private static class Proxy implements ITMdsManager{

            /**
             * Static, so one value is shared by all Proxy instances in the process. It is written
             * only through Stub.setDefaultImpl and read through Stub.getDefaultImpl whenever a
             * transact call returns false.
             */
            public static ITMdsManager sDefaultImpl;
            /**
             * Binder of the remote service. Every call in this class goes through it, and asBinder
             * hands it out unchanged.
             */
            private IBinder mRemote;
            Proxy(IBinder iBinder){
                mRemote = iBinder;
            }

            /**
             * Returns the wrapped remote binder, not the proxy itself, so code that passes this
             * interface across processes sends the service's binder.
             */
            public IBinder asBinder(){
                return mRemote;
            }

            @Override
            public int deleteCookie() throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flag 0 makes this a two-way call: the thread blocks until the service has
                    // filled the reply parcel.
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_deleteCookie, data, reply, 0);
                    // A false result means the remote side did not handle the code. In that case
                    // the installed default implementation answers with the same arguments, and
                    // the reply parcel is never read. The finally block still recycles both
                    // parcels.
                    if(!transacted && (Stub.getDefaultImpl()!= null)){
                        return Stub.getDefaultImpl().deleteCookie();
                    }
                    // Must come before the result is read, because the Stub writes the exception
                    // header ahead of the payload. If the service side reported an exception, it
                    // is rethrown here in the caller.
                    reply.readException();
                    return reply.readInt();
                }finally{
                    // Recycling in finally returns both parcels to the pool on the normal path,
                    // the default-implementation path and when readException throws. A parcel must
                    // not be used after this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<TMdsAppGroupInfo> getAppGroupList(int type,int[] groupIds) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeIntArray(groupIds);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getAppGroupList, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getAppGroupList(type,groupIds);
                    }
                    reply.readException();
                    // createTypedArrayList returns a new ArrayList. If the service returned a null
                    // list, writeTypedList encoded it as -1 and this yields null, so callers must
                    // handle a null result.
                    return reply.createTypedArrayList(TMdsAppGroupInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public  List<TMdsApplicationInfo> getAppList(int type,String groupId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeString(groupId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getAppList,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!= null)){
                        return Stub.getDefaultImpl().getAppList(type,groupId);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsApplicationInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAuthUrl() throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getAuthUrl,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getAuthUrl();
                    }
                    reply.readException();
                    return reply.readString();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<TMdsGroupInfo> getBoxSetCategoriesGroupInfos(int[] filters) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeIntArray(filters);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getBoxSetCategoriesGroupInfos,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getBoxSetCategoriesGroupInfos(filters);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsGroupInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getBoxSetContentDescription(String boxSetId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(boxSetId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getBoxSetContentDescription, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getBoxSetContentDescription(boxSetId);
                    }
                    reply.readException();
                    return reply.readString();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TMdsRelatedGroupInfo getBoxSetContentGroupInfo(int[] filters, String boxSetId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeIntArray(filters);
                    data.writeString(boxSetId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getBoxSetContentGroupInfo, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getBoxSetContentGroupInfo(filters,boxSetId);
                    }
                    reply.readException();
                    TMdsRelatedGroupInfo result;
                    // The Stub sends a marker int first: 1 when an object follows and 0 for a null
                    // result. Only a non-zero marker lets the CREATOR read the object's fields; a
                    // 0 marker leaves nothing more in the reply.
                    if(reply.readInt() != 0){
                        result = TMdsRelatedGroupInfo.CREATOR.createFromParcel(reply);
                    }else{
                        result = null;
                    }
                    return result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<TMdsProgramContentInfo> getBoxSetContentResultsInfos(int index) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(index);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getBoxSetContentResultsInfos, data,reply,0);
                    if(!transacted  && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getBoxSetContentResultsInfos(index);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsProgramContentInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TMdsRelatedGroupInfo getBoxSetListsGroupInfo(int[] filters, String categoryId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeIntArray(filters);
                    data.writeString(categoryId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getBoxSetListsGroupInfo, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getBoxSetListsGroupInfo(filters, categoryId);
                    }
                    reply.readException();
                    TMdsRelatedGroupInfo result;
                    if(reply.readInt() !=0){
                        result = TMdsRelatedGroupInfo.CREATOR.createFromParcel(reply);
                    }else{
                        result = null;
                    }
                    return result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<TMdsProgramBoxSetLists> getBoxSetListsResultsInfos(int index) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(index);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getBoxSetListsResultsInfos, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!= null)){
                        return Stub.getDefaultImpl().getBoxSetListsResultsInfos(index);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsProgramBoxSetLists.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getChannelLogo(String channelId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(channelId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getChannelLogo, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getChannelLogo(channelId);
                    }
                    reply.readException();
                    return reply.readString();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TMdsProgramDetailInfo getDetailProgram(String programId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(programId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getDetailProgram,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getDetailProgram(programId);
                    }
                    reply.readException();
                    TMdsProgramDetailInfo result;
                    if(reply.readInt()!= 0){
                        result = TMdsProgramDetailInfo.CREATOR.createFromParcel(reply);
                    }else{
                        result = null;
                    }
                    return result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getLaucherUrl(int type,String appId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeString(appId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getLaucherUrl,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getLaucherUrl(type,appId);
                    }
                    reply.readException();
                    return reply.readString();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getMdsImage(String url,int type) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(url);
                    data.writeInt(type);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getMdsImage,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!= null)){
                        return Stub.getDefaultImpl().getMdsImage(url,type);
                    }
                    reply.readException();
                    return reply.readString();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getMdsSetupVideoUrl() throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getMdsSetupVideoUrl, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getMdsSetupVideoUrl();
                    }
                    reply.readException();
                    return reply.readString();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getMdsSwitch() throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    IBinder remote = mRemote;
                    boolean result = false;
                    boolean transacted = remote.transact(Stub.TRANSACTION_getMdsSwitch, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getMdsSwitch();
                    }
                    reply.readException();
                    if(reply.readInt() != 0){
                        result = true;
                    }
                    return result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TMdsRelatedGroupInfo getMoreEpisodesGroup(String programId,int[] filters) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(programId);
                    data.writeIntArray(filters);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getMoreEpisodesGroup, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getMoreEpisodesGroup(programId,filters);
                    }
                    reply.readException();
                    TMdsRelatedGroupInfo result;
                    if(reply.readInt()!=0){
                        result = TMdsRelatedGroupInfo.CREATOR.createFromParcel(reply);
                    }else{
                        result = null;
                    }
                    return result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<TMdsProgramContentInfo> getMoreEpisodesResultsInfos(int index) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(index);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getMoreEpisodesResultsInfos, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getMoreEpisodesResultsInfos(index);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsProgramContentInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<TMdsProgramInfo> getNowNextProgramList(int serviceId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(serviceId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getNowNextProgramList, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getNowNextProgramList(serviceId);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsProgramInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TMdsOndemandInfo getProgramOndemand(String programId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(programId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getProgramOndemand, data, reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getProgramOndemand(programId);
                    }
                    reply.readException();
                    TMdsOndemandInfo result;
                    if(reply.readInt()!=0){
                        result = TMdsOndemandInfo.CREATOR.createFromParcel(reply);
                    }else{
                        result = null;
                    }
                    return result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TMdsApplicationInfo getQuicklaunchApp() throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getQuicklaunchApp,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getQuicklaunchApp();
                    }
                    reply.readException();
                    TMdsApplicationInfo result;
                    if(reply.readInt()!=0){
                        result = TMdsApplicationInfo.CREATOR.createFromParcel(reply);
                    }else{
                        result = null;
                    }
                    return result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<TMdsGroupInfo> getRecommendGroupInfos()  throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getRecommendGroupInfos,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getRecommendGroupInfos();
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsGroupInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public List<TMdsProgramRecommendInfo> getRecommendProgramInfos(String groupId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(groupId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getRecommendProgramInfos, data, reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getRecommendProgramInfos(groupId);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsProgramRecommendInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<TMdsProgramInfo> getSchProgramList(int serviceId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(serviceId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getSchProgramList,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getSchProgramList(serviceId);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsProgramInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public List<TMdsSearchOndemandInfo> getSearchResultsInfos(int index) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(index);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getSearchResultsInfos, data, reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getSearchResultsInfos(index);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(TMdsSearchOndemandInfo.CREATOR);
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TMdsServiceInfo getServiceInfo(int serviceId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(serviceId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getServiceInfo, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().getServiceInfo(serviceId);
                    }
                    reply.readException();
                    TMdsServiceInfo result;
                    if(reply.readInt()!=0){
                        result = TMdsServiceInfo.CREATOR.createFromParcel(reply);
                    }else{
                        result = null;
                    }
                    return result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TMdsUserSelection getUserSelection() throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_getUserSelection,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!= null)){
                        return Stub.getDefaultImpl().getUserSelection();
                    }
                    reply.readException();
                    TMdsUserSelection result;
                    if(reply.readInt() != 0){
                        result = TMdsUserSelection.CREATOR.createFromParcel(reply);
                    }else{
                        result = null;
                    }
                    return result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int requestBoxSetContent(int[] filters,String boxSetId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeIntArray(filters);
                    data.writeString(boxSetId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_requestBoxSetContent, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().requestBoxSetContent(filters,boxSetId);
                    }
                    reply.readException();
                    return reply.readInt();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int requestBoxSetLists(int[] filters,String categoryId) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeIntArray(filters);
                    data.writeString(categoryId);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_requestBoxSetLists, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().requestBoxSetLists(filters,categoryId);
                    }
                    reply.readException();
                    return reply.readInt();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int requestMoreEpisodes(String programId,int[] filters) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(programId);
                    data.writeIntArray(filters);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_requestMoreEpisodes, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().requestMoreEpisodes(programId,filters);
                    }
                    reply.readException();
                    return reply.readInt();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int requestNowNextProgramList(int serviceId,int count) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(serviceId);
                    data.writeInt(count);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_requestNowNextProgramList,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().requestNowNextProgramList(serviceId,count);
                    }
                    reply.readException();
                    return reply.readInt();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int requestSchProgramList(int serviceId,long startTime,long endTime,int count) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(serviceId);
                    data.writeLong(startTime);
                    data.writeLong(endTime);
                    data.writeInt(count);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_requestSchProgramList, data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().requestSchProgramList(serviceId,startTime,endTime,count);
                    }
                    reply.readException();
                    return reply.readInt();
                }finally{
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public int requestSearch(String keyword,int[] filters) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(keyword);
                    data.writeIntArray(filters);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_requestSearch,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().requestSearch(keyword,filters);
                    }
                    reply.readException();
                    return reply.readInt();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> requestSearchSuggestions(String keyword) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(keyword);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_requestSearchSuggestions,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().requestSearchSuggestions(keyword);
                    }
                    reply.readException();
                    ArrayList<String> suggestions = reply.createStringArrayList();
                    return suggestions;
                }finally{
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public int setMdsSwitch(boolean enable) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_setMdsSwitch, data, reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!=null)){
                        return Stub.getDefaultImpl().setMdsSwitch(enable);
                    }
                    reply.readException();
                    return reply.readInt();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int setUserSelection(int selection) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(selection);
                    boolean transacted = mRemote.transact(Stub.TRANSACTION_setUserSelection,data,reply,0);
                    if(!transacted && (Stub.getDefaultImpl()!= null)){
                        return  Stub.getDefaultImpl().setUserSelection(selection);
                    }
                    reply.readException();
                    return reply.readInt();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns a literal equal to DESCRIPTOR rather than the constant, so a change to one
             * must be repeated in the other.
             */
            public String getInterfaceDescriptor(){
                return "com.ralsadex.dtv.mds.ITMdsManager";
            }
        }

        /**
         * attachInterface registers this object under DESCRIPTOR. That lets asInterface, through
         * queryLocalInterface, return this object to callers in the same process instead of
         * wrapping it in a Proxy.
         */
        public Stub(){
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, so callers must check the result before use.
         */
        public static ITMdsManager asInterface(IBinder iBinder){
            if(iBinder == null){
                return null;
            }
            // Returns non-null only when the binder is a local object attached under the same
            // descriptor, as the Stub constructor does.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // An in-process service object is returned as is. Its methods then run as plain Java
            // calls, with no parceling, and arguments and results are passed by reference.
            if((localInterface!=null) &&(localInterface instanceof ITMdsManager)){
                return (ITMdsManager)localInterface;
            }
            // A new Proxy is created on each call; nothing here caches it.
            return new Proxy(iBinder);
        }

        /**
         * Returns whatever setDefaultImpl installed, or null when nothing has been installed.
         * Every Proxy method checks it after a transact returns false.
         */
        public static ITMdsManager getDefaultImpl(){
            return Proxy.sDefaultImpl;
        }

        /**
         * Installs the process-wide fallback once. Once a value is set, any later call throws
         * IllegalStateException, whatever its argument. A null argument with nothing installed
         * returns false and leaves the slot empty, so a later non-null call can still succeed.
         */
        public static boolean setDefaultImpl(ITMdsManager iTMdsManager){
            if(Proxy.sDefaultImpl != null){
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(iTMdsManager != null){
                Proxy.sDefaultImpl = iTMdsManager;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code,Parcel data,Parcel reply,int flags)throws RemoteException{
            // Used only by case 2 to hold the decoded boolean; it stays false unless that case
            // reads a non-zero int.
            boolean enable = false;
            switch(code){
                // In a Java switch the position of default does not affect matching, so the
                // numbered cases below are still found before this fallback is taken.
                default:
                    return super.onTransact(code, data, reply, flags);
                // interface descriptor query
                case 1598968902:
                    // This case skips enforceInterface and writes no exception header; the reply
                    // is only the descriptor string.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // Reads the interface token the Proxy wrote first and checks it against
                    // DESCRIPTOR. A mismatch throws before any argument is read. Every numbered
                    // case starts this way.
                    data.enforceInterface(DESCRIPTOR);
                    boolean  mdsSwitch = getMdsSwitch();
                    // The exception header must precede the result, because the Proxy calls
                    // readException before reading the payload. If getMdsSwitch throws, this point
                    // is never reached.
                    reply.writeNoException();
                    reply.writeInt(mdsSwitch?1:0);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // Mirrors the Proxy's encoding: any non-zero int means true.
                    if(data.readInt()!=0){
                        enable = true;
                    }
                   int setMdsSwitchResult = setMdsSwitch(enable);
                    reply.writeNoException();
                    reply.writeInt(setMdsSwitchResult);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    int deleteCookieResult = deleteCookie();
                    reply.writeNoException();
                    reply.writeInt(deleteCookieResult);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the url string is read before the
                    // type int, the order getMdsImage in the Proxy wrote them.
                    String mdsImage = getMdsImage(data.readString(),data.readInt());
                    reply.writeNoException();
                    reply.writeString(mdsImage);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    String channelLogo = getChannelLogo(data.readString());
                    reply.writeNoException();
                    reply.writeString(channelLogo);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    TMdsUserSelection userSelection = getUserSelection();
                    reply.writeNoException();
                    // Writes marker 1 and then the object, or marker 0 alone for null. The Proxy
                    // checks the marker before calling the CREATOR, so the two sides must agree.
                    if(userSelection!=null){
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking this write
                        // as a return value.
                        userSelection.writeToParcel(reply,1);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    // The single int argument is passed straight through to setUserSelection, and
                    // its int result goes back unchanged.
                    int setUserSelectionResult = setUserSelection(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(setUserSelectionResult);
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads serviceId and encodes the possibly null result with the same
                    // marker-then-object scheme as case 6.
                    TMdsServiceInfo serviceInfo = getServiceInfo(data.readInt());
                    reply.writeNoException();
                    if(serviceInfo!=null){
                        reply.writeInt(1);
                        serviceInfo.writeToParcel(reply,1);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments follow the token. The result uses the marker-then-object
                    // scheme.
                    TMdsApplicationInfo quicklaunchApp = getQuicklaunchApp();
                    reply.writeNoException();
                    if(quicklaunchApp!=null){
                        reply.writeInt(1);
                        quicklaunchApp.writeToParcel(reply,1);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    // readInt runs before readString, the order getLaucherUrl in the Proxy wrote
                    // type and appId.
                    String laucherUrl = getLaucherUrl(data.readInt(),data.readString());
                    reply.writeNoException();
                    reply.writeString(laucherUrl);
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    // readInt then createIntArray, matching the Proxy's type-then-groupIds writes.
                    // A length of -1 becomes a null array.
                    List<TMdsAppGroupInfo> appGroupList = getAppGroupList(data.readInt(),data.createIntArray());
                    reply.writeNoException();
                    // writeTypedList writes the count and each element, or -1 for a null list,
                    // which createTypedArrayList on the Proxy side reads back.
                    reply.writeTypedList(appGroupList);
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    List<TMdsApplicationInfo> appList = getAppList(data.readInt(),data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(appList);
                    return true;
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads keyword, then filters, in the Proxy's requestSearch order, and replies
                    // with the int result.
                    int requestSearchResult = requestSearch(data.readString(),data.createIntArray());
                    reply.writeNoException();
                    reply.writeInt(requestSearchResult);
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the index int and returns the list through writeTypedList, null
                    // preserved.
                    List<TMdsSearchOndemandInfo> searchResultsInfos = getSearchResultsInfos(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(searchResultsInfos);
                    return true;
                case 15:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads keyword and writes the result with writeStringList, which pairs with
                    // createStringArrayList in the Proxy.
                    List<String> searchSuggestions = requestSearchSuggestions(data.readString());
                    reply.writeNoException();
                    reply.writeStringList(searchSuggestions);
                    return  true;
                case 16:
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments after the token. The list result is written with
                    // writeTypedList.
                    List<TMdsGroupInfo> recommendGroupInfos = getRecommendGroupInfos();
                    reply.writeNoException();
                    reply.writeTypedList(recommendGroupInfos);
                    return true;
                case 17:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads groupId and writes the recommendation list back, count first.
                    List<TMdsProgramRecommendInfo> recommendProgramInfos = getRecommendProgramInfos(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(recommendProgramInfos);
                    return true;
                case 18:
                    data.enforceInterface(DESCRIPTOR);
                    // The filters array is the only argument; a null array arrives as null.
                    List<TMdsGroupInfo> boxSetCategoriesGroupInfos = getBoxSetCategoriesGroupInfos(data.createIntArray());
                    reply.writeNoException();
                    reply.writeTypedList(boxSetCategoriesGroupInfos);
                    return true;
                case 19:
                    data.enforceInterface(DESCRIPTOR);
                    // createIntArray runs before readString, following requestBoxSetLists in the
                    // Proxy, which writes filters first.
                    int requestBoxSetListsResult = requestBoxSetLists(data.createIntArray(),data.readString());
                    reply.writeNoException();
                    reply.writeInt(requestBoxSetListsResult);
                    return true;
                case 20:
                    data.enforceInterface(DESCRIPTOR);
                    // Same argument order as case 19. The result is written with the null-marker
                    // scheme the Proxy's getBoxSetListsGroupInfo decodes.
                    TMdsRelatedGroupInfo boxSetListsGroupInfo = getBoxSetListsGroupInfo(data.createIntArray(),data.readString());
                    reply.writeNoException();
                    if(boxSetListsGroupInfo!=null){
                        reply.writeInt(1);
                        boxSetListsGroupInfo.writeToParcel(reply,1);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                case 21:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the index and replies with the typed list of box-set list entries.
                    List<TMdsProgramBoxSetLists> boxSetListsResultsInfos = getBoxSetListsResultsInfos(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(boxSetListsResultsInfos);
                    return true;
                case 22:
                    data.enforceInterface(DESCRIPTOR);
                    // Filters first, then boxSetId, as requestBoxSetContent in the Proxy writes
                    // them.
                    int requestBoxSetContentResult = requestBoxSetContent(data.createIntArray(),data.readString());
                    reply.writeNoException();
                    reply.writeInt(requestBoxSetContentResult);
                    return true;
                case 23:
                    data.enforceInterface(DESCRIPTOR);
                    // Same argument order as case 22, with the result marker-encoded for the
                    // Proxy's null check.
                    TMdsRelatedGroupInfo boxSetContentGroupInfo = getBoxSetContentGroupInfo(data.createIntArray(),data.readString());
                    reply.writeNoException();
                    if(boxSetContentGroupInfo!=null){
                        reply.writeInt(1);
                        boxSetContentGroupInfo.writeToParcel(reply,1);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                case 24:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the index and writes back the typed list of content entries.
                    List<TMdsProgramContentInfo> boxSetContentResultsInfos = getBoxSetContentResultsInfos(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(boxSetContentResultsInfos);
                    return true;
                case 25:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads boxSetId and replies with a string that may be null.
                    String boxSetContentDescription = getBoxSetContentDescription(data.readString());
                    reply.writeNoException();
                    reply.writeString(boxSetContentDescription);
                    return true;
                case 26:
                    data.enforceInterface(DESCRIPTOR);
                    // readString before createIntArray here, the reverse of cases 22 and 23,
                    // following requestMoreEpisodes in the Proxy, which writes programId first.
                    int requestMoreEpisodesResult = requestMoreEpisodes(data.readString(),data.createIntArray());
                    reply.writeNoException();
                    reply.writeInt(requestMoreEpisodesResult);
                    return true;
                case 27:
                    data.enforceInterface(DESCRIPTOR);
                    // Same programId-then-filters order as case 26, with a marker-encoded result.
                    TMdsRelatedGroupInfo moreEpisodesGroup = getMoreEpisodesGroup(data.readString(),data.createIntArray());
                    reply.writeNoException();
                    if(moreEpisodesGroup!=null){
                        reply.writeInt(1);
                        moreEpisodesGroup.writeToParcel(reply,1);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                case 28:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the index and writes the list of episode entries back as a typed list.
                    List<TMdsProgramContentInfo> moreEpisodesResultsInfos = getMoreEpisodesResultsInfos(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(moreEpisodesResultsInfos);
                    return true;
                case 29:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads programId and writes marker 1 plus the object, or marker 0 when the
                    // service returns null.
                    TMdsOndemandInfo programOndemand =  getProgramOndemand(data.readString());
                    reply.writeNoException();
                    if(programOndemand != null){
                        reply.writeInt(1);
                        programOndemand.writeToParcel(reply,1);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                case 30:
                    data.enforceInterface(DESCRIPTOR);
                    // Code 30 maps to getDetailProgram. The result is marker-encoded like the
                    // other single parcelable results.
                    TMdsProgramDetailInfo detailProgram = getDetailProgram(data.readString());
                    reply.writeNoException();
                    if(detailProgram != null){
                        reply.writeInt(1);
                        detailProgram.writeToParcel(reply,1);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                case 31:
                    data.enforceInterface(DESCRIPTOR);
                    // The first readInt becomes serviceId and the second becomes count, matching
                    // the Proxy's write order.
                    int requestNowNextResult = requestNowNextProgramList(data.readInt(),data.readInt());
                    reply.writeNoException();
                    reply.writeInt(requestNowNextResult);
                    return true;
                case 32:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads serviceId and writes the program list back as a typed list.
                    List<TMdsProgramInfo> nowNextProgramList = getNowNextProgramList(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(nowNextProgramList);
                    return true;
                case 33:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads int, long, long, int in the order requestSchProgramList in the Proxy
                    // writes serviceId, startTime, endTime and count.
                    int  requestSchResult = requestSchProgramList(data.readInt(),data.readLong(),data.readLong(),data.readInt());
                    reply.writeNoException();
                    reply.writeInt(requestSchResult);
                    return true;
                case 34:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads serviceId and writes the scheduled program list back as a typed list.
                    List<TMdsProgramInfo> schProgramList = getSchProgramList(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(schProgramList);
                    return true;
                case 35:
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments after the token. The reply is the header and one string.
                    String mdsSetupVideoUrl = getMdsSetupVideoUrl();
                    reply.writeNoException();
                    reply.writeString(mdsSetupVideoUrl);
                    return true;
                case 36:
                    data.enforceInterface(DESCRIPTOR);
                    // Code 36, the highest handled; any larger code reaches the default branch.
                    String authUrl = getAuthUrl();
                    reply.writeNoException();
                    reply.writeString(authUrl);
                    return true;
            }
        }

        /**
         * For the service-side object the binder is the object itself, which is what
         * attachInterface registered.
         */
        public IBinder asBinder(){
            return this;
        }

    }

    /**
     * Sent as code 11. Returns a typed list that can be null.
     */
    public List<TMdsAppGroupInfo> getAppGroupList(int type, int[] groupIds) throws RemoteException;

    /**
     * Sent as code 1. Travels as an int in which non-zero means true.
     */
    public boolean getMdsSwitch() throws RemoteException;

    /**
     * Sent as code 4, with the url string ahead of the type int.
     */
    public String getMdsImage(String url, int type) throws RemoteException;

    /**
     * Sent as code 36 with no arguments.
     */
    public String getAuthUrl() throws RemoteException;

    /**
     * Sent as code 2. The flag travels as 1 or 0 and the int result is returned unchanged.
     */
    public int setMdsSwitch(boolean enable)throws RemoteException;

    /**
     * Sent as code 12, with type ahead of groupId.
     */
    public List<TMdsApplicationInfo> getAppList(int type,String groupId)throws RemoteException;

    /**
     * Sent as code 3 with no arguments; returns an int.
     */
    public int deleteCookie() throws RemoteException;;

    /**
     * Sent as code 5; one string in, one string out.
     */
    public String getChannelLogo(String channelId)throws RemoteException;

    /**
     * Sent as code 6. The result may be null, encoded by a marker int.
     */
    public TMdsUserSelection  getUserSelection() throws RemoteException;

    /**
     * Sent as code 7; one int in, one int out.
     */
    public int setUserSelection(int selection)throws RemoteException;

    /**
     * Sent as code 8. The result may be null.
     */
    public TMdsServiceInfo getServiceInfo(int serviceId)throws RemoteException;

    /**
     * Sent as code 9. The result may be null.
     */
    public TMdsApplicationInfo getQuicklaunchApp()throws RemoteException;

    /**
     * Sent as code 10, with type ahead of appId.
     */
    public String getLaucherUrl(int type,String appId)throws RemoteException;

    /**
     * Sent as code 13, with keyword ahead of filters.
     */
    public int requestSearch(String keyword,int[] filters)throws RemoteException;

    /**
     * Sent as code 14. This call and requestSearch are separate transactions; nothing in the proxy
     * or stub carries state from one to the other.
     */
    public List<TMdsSearchOndemandInfo> getSearchResultsInfos(int index)throws RemoteException;

    /**
     * Sent as code 15. Returns a string list that can be null.
     */
    public List<String> requestSearchSuggestions(String keyword)throws RemoteException;

    /**
     * Sent as code 16 with no arguments.
     */
    public List<TMdsGroupInfo> getRecommendGroupInfos() throws RemoteException;

    /**
     * Sent as code 17 with a group id string.
     */
    public List<TMdsProgramRecommendInfo> getRecommendProgramInfos(String groupId) throws RemoteException;

    /**
     * Sent as code 18 with the filter array.
     */
    public List<TMdsGroupInfo> getBoxSetCategoriesGroupInfos(int[] filters) throws RemoteException;

    /**
     * Sent as code 19, with filters ahead of categoryId.
     */
    public int requestBoxSetLists(int[] filters,String categoryId)throws RemoteException;

    /**
     * Sent as code 20, with the same argument order as requestBoxSetLists.
     */
    public TMdsRelatedGroupInfo getBoxSetListsGroupInfo(int[] filters,String categoryId)throws RemoteException;

    /**
     * Sent as code 21 with an index.
     */
    public List<TMdsProgramBoxSetLists>getBoxSetListsResultsInfos(int index) throws RemoteException;

    /**
     * Sent as code 22, with filters ahead of boxSetId.
     */
    public int requestBoxSetContent(int[] filters,String boxSetId) throws RemoteException;

    /**
     * Sent as code 23, with the same argument order as requestBoxSetContent.
     */
    public TMdsRelatedGroupInfo getBoxSetContentGroupInfo(int[] filters,String boxSetId)throws RemoteException;

    /**
     * Sent as code 24 with an index.
     */
    public List<TMdsProgramContentInfo> getBoxSetContentResultsInfos(int index)throws RemoteException;

    /**
     * Sent as code 25 with the box-set id string.
     */
    public String getBoxSetContentDescription(String boxSetId) throws RemoteException;

    /**
     * Sent as code 26, with programId ahead of filters.
     */
    public int requestMoreEpisodes(String programId,int[] filters)throws RemoteException;

    /**
     * Sent as code 27, with the same argument order as requestMoreEpisodes.
     */
    public TMdsRelatedGroupInfo getMoreEpisodesGroup(String programId,int[] filters)throws RemoteException;

    /**
     * Sent as code 28 with an index.
     */
    public List<TMdsProgramContentInfo> getMoreEpisodesResultsInfos(int index)throws RemoteException;

    /**
     * Sent as code 29. The result may be null.
     */
    public TMdsOndemandInfo getProgramOndemand(String programId)throws RemoteException;

    /**
     * Sent as code 30. The result may be null.
     */
    public TMdsProgramDetailInfo getDetailProgram(String programId) throws RemoteException;

    /**
     * Sent as code 31, with serviceId ahead of count.
     */
    public int requestNowNextProgramList(int serviceId,int count)throws RemoteException;

    /**
     * Sent as code 32 with serviceId.
     */
    public List<TMdsProgramInfo> getNowNextProgramList(int serviceId)throws RemoteException;

    /**
     * Sent as code 33 as int, long, long, int.
     */
    public int requestSchProgramList(int serviceId,long startTime,long endTime,int count)throws RemoteException;

    /**
     * Sent as code 34 with serviceId.
     */
    public List<TMdsProgramInfo> getSchProgramList(int serviceId)throws RemoteException;

    /**
     * Sent as code 35 with no arguments.
     */
    public String getMdsSetupVideoUrl() throws RemoteException;

    /**
     * Fixed-answer implementation that never touches a binder. Every object or list method returns
     * null, every int method returns 0, and getMdsSwitch returns false. Installed through
     * setDefaultImpl, it becomes what the Proxy returns when a transaction is not handled. Its
     * methods declare no RemoteException.
     */
    public static class Default implements ITMdsManager{

        @Override
        public IBinder asBinder(){
            return null;
        }

        @Override
        public int deleteCookie(){
            // The same 0 that the other int-returning methods here give. Callers cannot tell it
            // apart from a 0 the real service might send.
            return 0;
        }

        @Override
        public List<TMdsAppGroupInfo> getAppGroupList(int type,int[] groupIds){
            // Null here matches a null list coming back through createTypedArrayList, so callers
            // already handling that case need no extra branch.
            return null;
        }

        @Override
        public List<TMdsApplicationInfo> getAppList(int type,String groupId){
            return null;
        }

        @Override
        public String getAuthUrl(){
            return null;
        }

        @Override
        public List<TMdsGroupInfo> getBoxSetCategoriesGroupInfos(int[] filters){
            return null;
        }

        @Override
        public String getBoxSetContentDescription(String boxSetId){
            return null;
        }

        @Override
        public TMdsRelatedGroupInfo getBoxSetContentGroupInfo(int[] filters,String boxSetId){
            return null;
        }

        @Override
        public List<TMdsProgramContentInfo> getBoxSetContentResultsInfos(int index){
            return null;
        }

        @Override
        public TMdsRelatedGroupInfo getBoxSetListsGroupInfo(int[] filters,String categoryId){
            return null;
        }

        @Override
        public List<TMdsProgramBoxSetLists> getBoxSetListsResultsInfos(int index){
            return null;
        }

        @Override
        public String getChannelLogo(String channelId){
            return null;
        }

        @Override
        public TMdsProgramDetailInfo getDetailProgram(String programId){
            return null;
        }

        @Override
        public String getLaucherUrl(int type,String appId){
            return null;
        }

        @Override
        public String getMdsImage(String url,int type){
            return null;
        }

        @Override
        public String getMdsSetupVideoUrl(){
            return null;
        }

        @Override
        public boolean getMdsSwitch(){
            // False is the same answer the Proxy gives when the reply carries 0.
            return false;
        }

        @Override
        public TMdsRelatedGroupInfo getMoreEpisodesGroup(String programId,int[] filters){
            return null;
        }

        @Override
        public List<TMdsProgramContentInfo> getMoreEpisodesResultsInfos(int index){
            return null;
        }

        @Override
        public List<TMdsProgramInfo> getNowNextProgramList(int serviceId){
            return null;
        }

        @Override
        public TMdsOndemandInfo getProgramOndemand(String programId){
            return null;
        }

        @Override
        public TMdsApplicationInfo getQuicklaunchApp(){
            return null;
        }

        @Override
        public List<TMdsGroupInfo> getRecommendGroupInfos(){
            return null;
        }

        @Override
        public List<TMdsProgramRecommendInfo> getRecommendProgramInfos(String groupId){
            return null;
        }

        @Override
        public List<TMdsProgramInfo> getSchProgramList(int serviceId){
            return null;
        }

        @Override
        public List<TMdsSearchOndemandInfo> getSearchResultsInfos(int index){
            return null;
        }

        @Override
        public TMdsServiceInfo getServiceInfo(int serviceId){
            return null;
        }

        @Override
        public TMdsUserSelection getUserSelection(){
            return null;
        }

        @Override
        public int requestBoxSetContent(int[] filters,String boxSetId){
            return 0;
        }

        @Override
        public int requestBoxSetLists(int[] filters,String categoryId){
            return 0;
        }

        @Override
        public int requestMoreEpisodes(String programId,int[] filters){
            return 0;
        }

        @Override
        public int requestNowNextProgramList(int serviceId,int count){
            return 0;
        }

        @Override
        public int requestSchProgramList(int serviceId,long startTime,long endTime,int count){
            return 0;
        }

        @Override
        public int requestSearch(String keyword,int[] filters){
            return 0;
        }

        @Override
        public List<String> requestSearchSuggestions(String keyword){
            // Null, the same value the Proxy yields when the service writes a null string list.
            return null;
        }

        @Override
        public int setMdsSwitch(boolean enable){
            // Returns 0 without recording the requested state anywhere, so a later getMdsSwitch on
            // this object still returns false.
            return 0;
        }

        @Override
        public int setUserSelection(int selection){
            // The selection argument is ignored and 0 is returned; getUserSelection here still
            // returns null.
            return 0;
        }
    }
}
