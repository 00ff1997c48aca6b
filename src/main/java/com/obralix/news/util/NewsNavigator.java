/*
 * Opens a news item. Category "netTV", in any letter case, goes to the video player and every
 * other category goes to the reader. Both activities receive the item under the "netnews" extra.
 */
package com.obralix.news.util;

import android.content.Context;
import android.content.Intent;

import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.search.content.toro.NetNewsReaderToroActivity;
import com.obralix.news.ui.search.video.NetNewsVideoPlayerActivity;

public class NewsNavigator {

    public static void openNewsDetail(Context context, NetNewsDetail newsDetail){
        // A null category throws NullPointerException here.
        if(newsDetail.getCategory().equalsIgnoreCase("netTV")){
            Intent intent = new Intent(context, NetNewsVideoPlayerActivity.class);
            intent.putExtra("netnews", newsDetail);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, NetNewsReaderToroActivity.class);
            intent.putExtra("netnews", newsDetail);
            context.startActivity(intent);
        }
    }
}
