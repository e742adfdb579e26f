/*
 * Renders the home page as one list of mixed rows, where each HomeBean's item type picks both its
 * layout and its branch in convert. Rows read their content from item.getHomeData(), and most
 * branches bind only when the part they need is non-null, otherwise leaving the row as it was.
 * Taps on banners, tiles, brands and goods open WebActivity with a "url" extra. Some URLs are
 * built by prefixing the site's base address to a relative path, and others are taken as given.
 * The middle tiles check AppUtil.isNewUser before a gated section and show a notice dialog instead
 * when it returns false.
 */
package com.solrotec.diyoupinmall.adapter;

import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrotec.diyoupinmall.R;
import com.solrotec.diyoupinmall.bean.HomeBean;
import com.solrotec.diyoupinmall.bean.HomeNetData;
import com.solrotec.diyoupinmall.ui.activity.WebActivity;
import com.solrotec.diyoupinmall.util.AppUtil;
import com.solrotec.diyoupinmall.util.GlideImageLoader;
import com.solrotec.diyoupinmall.widget.AdImaageView;
import com.youth.banner.Banner;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder> {

    public HomeAdapter(List<HomeBean> data) {
        super(data);
        // getItemType must return one of these types. Types 5 and 8 show their layout with no
        // data bound, and type 5 reaches the default branch.
        addItemType(HomeBean.AD, R.layout.home_item_ad);//添加广告
        addItemType(HomeBean.EIGHT_CLASSIFY, R.layout.home_item_eight_classify);//8个分类
        addItemType(HomeBean.NOTICE, R.layout.home_item_notice);//用户通知
        addItemType(HomeBean.THREE_CLASSIFY, R.layout.home_item_there_classify);//中间3个分类
        addItemType(HomeBean.PIN_PAI_TITLE, R.layout.home_item_pinpai_title);//品牌标题
        addItemType(HomeBean.PIN_PAI_ITEM, R.layout.home_item_pinpai_item);//品牌item
        addItemType(HomeBean.ZHUAN_QU_ITEM, R.layout.home_item_zhuanqu);//专区
        addItemType(HomeBean.GUESS_TITLE, R.layout.home_item_guess_title);//猜你喜欢
        addItemType(HomeBean.GUESS_ITEM, R.layout.home_item_guess_item);//猜你喜欢item
        addItemType(HomeBean.DIVIDER, R.layout.home_item_divider);//分割线
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        // The switch uses the same type that chose the layout, so each branch looks up only view
        // ids its own layout contains.
        switch (item.getItemType()) {
            case HomeBean.AD://广告
                Banner banner=helper.getView(R.id.banner);
                // The banner's loader, images and listener are set again, and the banner
                // restarted, every time the row is bound, including when a recycled banner row is
                // reused.
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerStyle(0);
                banner.setImages(item.getHomeData().getHomeAdBeans());
                // The clicked ad is looked up by position in the list as it is at tap time, and
                // its link is passed unchanged, without the base-address prefix.
                banner.setOnBannerListener(position -> {
                    String url=item.getHomeData().getHomeAdBeans().get(position).getAd_link();
                    AppUtil.tranUi(mContext,WebActivity.class,bundle -> bundle.putString("url",url));
                });
                banner.start();
                break;
            case HomeBean.EIGHT_CLASSIFY://8个分类
                helper.setImageResource(R.id.icon,item.getHomeData().getRes());
                helper.setText(R.id.name,item.getHomeData().getTitle());
                // Eight-tile entries use a local drawable and a full URL from HomeData rather than
                // a server path.
                helper.getView(R.id.click_item).setOnClickListener(view -> AppUtil.tranUi(mContext,WebActivity.class,bundle -> bundle.putString("url",item.getHomeData().getUrl())));
                break;
            case HomeBean.NOTICE://用户通知
                TextView noticeView = helper.getView(R.id.ad_view);
                // Notice text is set only when an info bean exists; otherwise the view keeps
                // whatever text it already had.
                if (item.getHomeData().getInfoBean() != null)
                    noticeView.setText(item.getHomeData().getInfoBean().getInfo());
                break;
            case HomeBean.THREE_CLASSIFY://中间3个分类
                // Middle tiles have two sources. A server ad has its image and link paths prefixed
                // with the base address. When there is no ad, the tile uses a local drawable and a
                // full URL.
                if (item.getHomeData().getHomeAdBean() != null) {
                    Glide.with(mContext).load("https://www.mall.example"+item.getHomeData().getHomeAdBean().getAd_code()).into((ImageView) helper.getView(R.id.three_img));
                    helper.getView(R.id.three_img).setOnClickListener(view -> {
                        // A title containing "新人" gates the tile, so a tap while isNewUser is
                        // false shows the dialog and goes no further; any other title navigates
                        // directly.
                        if(!StringUtils.isEmpty(item.getHomeData().getHomeAdBean().getTitle())&&item.getHomeData().getHomeAdBean().getTitle().contains("新人")){
                            if(!AppUtil.isNewUser(mContext)){
                                AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                                builder.setTitle("消息");
                                builder.setMessage("新用户专享分区, 只允许新注册用户进入");
                                builder.create().show();
                                // Returning here keeps the tap from also reaching the navigation
                                // below.
                                return;
                            }
                        }
                      AppUtil.tranUi(mContext,WebActivity.class,bundle -> bundle.putString("url","https://www.mall.example"+item.getHomeData().getHomeAdBean().getAd_link()));
                    });
                } else {
                    helper.setImageResource(R.id.three_img,item.getHomeData().getRes());
                    helper.getView(R.id.three_img).setOnClickListener(view -> {
                        // In the local fallback, the gate is the exact title "new" rather than a
                        // substring, and the dialog and the navigation are alternatives in one
                        // if-else.
                        if("new".equals(item.getHomeData().getTitle())&&!AppUtil.isNewUser(mContext)){
                            AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                            builder.setTitle("消息");
                            builder.setMessage("新用户专享分区, 只允许新注册用户进入");
                            builder.create().show();
                        }else {
                            AppUtil.tranUi(mContext,WebActivity.class,bundle -> bundle.putString("url",item.getHomeData().getUrl()));
                        }
                    });
                }
                break;
            case HomeBean.PIN_PAI_ITEM://品牌item
                // This branch checks getHomeData() itself for null; the other branches call it
                // without a check.
                if(item.getHomeData()!=null&&item.getHomeData().getBrand()!=null) {
                    // The brand logo is center-cropped to fill the image view, and its click URL
                    // is likewise the base address plus the brand's relative path.
                    Glide.with(mContext).load("https://www.mall.example"+item.getHomeData().getBrand().getLogo())
                            .apply(new RequestOptions().centerCrop())
                            .into((ImageView) helper.getView(R.id.brand_img));
                    helper.getView(R.id.brand_img).setOnClickListener(view -> {
                        AppUtil.tranUi(mContext,WebActivity.class,bundle -> bundle.putString("url","https://www.mall.example"+ item.getHomeData().getBrand().getUrl()));
                    });
                }
                break;
            case HomeBean.ZHUAN_QU_ITEM://专区
                if (item.getHomeData().getAdListBean() != null) {
                    helper.setText(R.id.zhuanqu_title, item.getHomeData().getAdListBean().getPosition_name());
                    helper.setText(R.id.zhuanqu_subitem, item.getHomeData().getAdListBean().getPosition_desc());
                    // The zone's image view is handed the whole ad bean instead of having Glide
                    // load into it here.
                    AdImaageView ad = helper.getView(R.id.zhuanqu_img);
                    ad.setAdBean(item.getHomeData().getAdListBean());
                    ad.setOnClickListener(view -> {
                        // A null or empty link makes the tap do nothing; a non-empty link is
                        // passed as given, not prefixed.
                        if (!StringUtils.isEmpty(item.getHomeData().getAdListBean().getAd_link())) {
                            AppUtil.tranUi(mContext, WebActivity.class, bundle -> bundle.putString("url", item.getHomeData().getAdListBean().getAd_link()));
                        }
                    });
                }
                break;
            case HomeBean.GUESS_TITLE://猜你喜欢
                // The title row needs nothing beyond its layout.
                break;
            case HomeBean.GUESS_ITEM://猜你喜欢item
                if (item.getHomeData().getFavourateListBean() != null) {
                    // The bean is held in a local variable, so both click listeners use the bean
                    // read at bind time.
                    HomeNetData.FavourateListBean favourateListBean = item.getHomeData().getFavourateListBean();
                    helper.setText(R.id.good_name, favourateListBean.getGoods_name());
                    helper.setText(R.id.price, favourateListBean.getShop_price());
                    Glide.with(mContext)
                            .load("https://www.mall.example"+item.getHomeData().getFavourateListBean().getOriginal_img())
                            .into((ImageView) helper.getView(R.id.good_img));
                    helper.getView(R.id.goods_container).setOnClickListener(view -> {
                        // The container opens the detail page for goods_id, while the second
                        // button opens the list page for the goods' cat_id.
                        AppUtil.tranUi(mContext, WebActivity.class, bundle -> bundle.putString("url","https://www.mall.example/Mobile/Goods/goodsInfo/id/"+ favourateListBean.getGoods_id()));
                    });
                    helper.getView(R.id.simple_bt).setOnClickListener(view -> {
                        AppUtil.tranUi(mContext,WebActivity.class,bundle -> bundle.putString("url","https://www.mall.example/mobile/Goods/goodsList/id/"+favourateListBean.getCat_id()));
                    });
                }
            // Divider rows have no content to bind.
            case HomeBean.DIVIDER://分割线
                break;
            default:break;
        }
    }
}
