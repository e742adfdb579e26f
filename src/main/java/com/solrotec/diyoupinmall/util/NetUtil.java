/*
 * Builds requests for the app's server: each call gets a fresh header set with JSON accept and
 * XMLHttpRequest markers, and thisAppGet sends the request through IDao's postWithHeader.
 */
package com.solrotec.diyoupinmall.util;

import com.dalravia.net.IDao;
import com.dalravia.net.RunerParams;
import com.solrotec.diyoupinmall.net.NetInter;

public class NetUtil {

    public static RunerParams getNoramlHeaders(){
        RunerParams headers = new RunerParams();
        headers.put("DTOAUTH","DAssist");
        headers.put("X-REQUESTED-WITH","XMLHttpRequest");
        headers.put("ACCEPT","application/json");
        return  headers;
    }

    public interface  GetParams
    {
        void call(RunerParams params);
    }
    public static void  thisAppGet(IDao iDao,NetInter netInter , GetParams getParams){
        RunerParams p = new RunerParams();
        // getParams may be null, in which case the request goes out with empty parameters.
        if(getParams!=null){
            getParams.call(p);
        }
        iDao.postWithHeader(netInter.getUrl(),p,NetUtil.getNoramlHeaders(),netInter.getRequestCode());
    }
}
