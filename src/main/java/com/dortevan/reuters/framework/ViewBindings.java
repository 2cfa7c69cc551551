/*
 * Static data-binding adapters and helpers that push model values into Android views. Layout
 * attributes such as stockArrow, rate_price or entity map to these methods, and most of them parse
 * or format a string and then set text, colours, visibility or listeners. Image binders go through
 * loadImage, which builds a sized URL and loads it with Glide over a placeholder. loadArticle
 * fills an HTML asset template with serialized article JSON, theme, consent and advert values and
 * loads it into a WebView. The market helpers share setChangeColor, which colours text by the sign
 * of a numeric string.
 */
package com.dortevan.reuters.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.ConfigParam;
import com.dortevan.reuters.models.HeaderStyle;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.RelatedContentItem;
import com.dortevan.reuters.models.ShareBar;
import com.dortevan.reuters.models.UrlTemplate;
import com.dortevan.reuters.models.article.Article;
import com.dortevan.reuters.models.configuration.ConfigParams;
import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.util.AppPreferences;
import com.dortevan.reuters.util.AssetReader;
import com.dortevan.reuters.util.DeviceUtils;
import com.dortevan.reuters.util.MarketTextFormatter;
import com.dortevan.reuters.util.RelativeDateFormatter;
import com.dortevan.reuters.viewmodel.market.BaseRateObject;
import com.dortevan.reuters.views.ImageCheckBox;
import com.dortevan.reuters.views.OnVisibilityChangedListener;
import com.dortevan.reuters.views.SlideShowLayout;
import com.dortevan.reuters.views.ToggleButton;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

@SuppressWarnings("unused")
public class ViewBindings {

    /**
     * Appends the view's measured width and height as w and h query parameters when both are
     * positive, so the image can be requested at that size, and asks Glide for a centre-cropped
     * image at those dimensions. Any exception is logged and the placeholder is shown instead.
     */
    private static void loadImage(ImageView metaImage, String url, Drawable placeHolder) {
        try {
            final Context context = metaImage.getContext();
            final Uri.Builder builder = Uri.parse(url).buildUpon();
            if (metaImage.getMeasuredHeight() > 0 && metaImage.getMeasuredWidth() > 0) {
                builder.appendQueryParameter("w", String.valueOf(metaImage.getMeasuredWidth()))
                        .appendQueryParameter("h", String.valueOf(metaImage.getMeasuredHeight()));
            }
            final com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions
                    .placeholderOf(placeHolder).override(metaImage.getMeasuredWidth(), metaImage.getMeasuredHeight()).centerCrop().dontAnimate();
            // Clearing first cancels any request still bound to this view, so a reused view does
            // not receive an older image after the new one.
            com.bumptech.glide.Glide.with(context).clear(metaImage);
            com.bumptech.glide.Glide.with(context).load(builder.build()).apply(options)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(metaImage);
        } catch (Exception ex) {
            Log.e("Converter", ex.getLocalizedMessage());
            metaImage.setImageDrawable(placeHolder);
        }
    }

    /**
     * Serializes the article with the shared ObjectMapper and substitutes it, along with theme,
     * consent and advert values, into the article.html asset template. The result is loaded with a
     * fixed base URL so that relative references resolve against it. If serialization fails, the
     * stack trace is printed and nothing is loaded.
     */
    public static void loadArticle(WebView webView, Article article) {
        try {
            final Context context = webView.getContext();
            final ObjectMapper objectMapper = AppComponentHolder
                    .getInstance(context).getObjectMapper();
            final String data = objectMapper.writer().writeValueAsString(article);
            // Escapes closing script tags so the embedded JSON cannot end the template's script
            // block early, in any letter case. The replacement keeps the tag's case, e.g. <\/script>.
            final String json = data.replaceAll("(?i)</(script>)", "<\\\\/$1");
            // The dark theme is chosen when either the system night mode or the app's own
            // night-mode preference is on.
            final boolean night = DeviceUtils.TabletChecker.isNightMode(context)
                    || AppPreferences.getBoolean(context, R.string.pref_key_night_mode, false);
            final ConfigurationProvider configurationProvider = AppComponentHolder
                    .getInstance(context).getCacheProvider();
            final String prefixZone = configurationProvider.getAdvertZone();
            final ConsentProvider consentProvider = new ConsentProvider();
            // Personalized ads are allowed with "1" unless the user chose do-not-sell, in which
            // case "0" goes into the template.
            final String allowPersonalizedAd = consentProvider.isDoNotSell() ? "0" : "1";
            final AppPreferences preferences = new AppPreferences(context);
            final String html = AssetReader.INSTANCE.readAssetText(webView.getContext(), "article.html");
            // The advert zone is the configured prefix, or nothing if none is set, followed by the
            // article's own zone; for example, prefix "abc" and zone "/news" give "abc/news". The
            // style, script and font placeholders point at files packaged with the app.
            webView.loadDataWithBaseURL("https://www.newsroom.example", html
                    .replace("{DART_ZONE}", (prefixZone != null ? prefixZone : "") + article.getStory().getAdvertInfo().getAdvertZone())
                    .replace("{GDPR}", preferences.getGdprApplies())
                    .replace("{GDPR_CONSENT}", preferences.getTcString())
                    .replace("{ALLOW_PERSONALIZED_AD}", allowPersonalizedAd)
                    .replace("{JSON}", json)
                    .replace("{THEME}",  night ? "dark" : "light")
                    .replace("{CSS}", "file:///android_asset/mobile.bundle.css")
                    .replace("{SCRIPT}", "file:///android_asset/mobile.bundle.js")
                    .replace("{KNOWLEDGE_LIGHT}", "file:///android_res/font/knowledge_light.ttf")
                    .replace("{KNOWLEDGE_REGULAR}", "file:///android_res/font/knowledge_regular.ttf")
                    .replace("{KNOWLEDGE_MEDIUM}", "file:///android_res/font/knowledge_medium.ttf")
                    .replace("{FREIGHT_REGULAR}", "file:///android_res/font/freighttext_pro_book.otf")
                    .replace("{FREIGHT_SEMIBOLD}", "file:///android_res/font/freighttext_pro_semibold.otf")
                    .replace("{FEEDDINGS}", "file:///android_res/font/reuters_feeddings.ttf"), "text/html", null, null);
        } catch (JsonProcessingException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows an up or down arrow by the sign of the value.
     *
     * @param view  arrow icon
     * @param value numeric value as text
     */
    @SuppressWarnings("unused,unused")
    @BindingAdapter("stockArrow")
    public static void setStockArrow(ImageView view, String value) {

        // Empty or unparsable text counts as zero, which hides the arrow while keeping its layout
        // space. For example, "-0.4" shows the down arrow and "abc" hides it.
        double prev = 0;
        try {
            prev = !TextUtils.isEmpty(value) ? Double.parseDouble(value) : 0;
        } catch (NumberFormatException e) {
            // Do nothing
        }
        if (prev > 0) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.ic_icon_stock_up);
        } else if (prev < 0) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.ic_icon_stock_down);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressWarnings("unused")
    @BindingAdapter("checkedChangeListener")
    public static void setCheckListener(CheckBox checkBox, CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * This overload shares the onCheckedChangeListener attribute with the ToggleButton overload
     * below; data binding picks between them by the view's type.
     */
    @SuppressWarnings("unused")
    @BindingAdapter("onCheckedChangeListener")
    public static void setCheckListener(ImageCheckBox checkBox, OnVisibilityChangedListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    @SuppressWarnings("unused")
    @BindingAdapter("onCheckedChangeListener")
    public static void setCheckListener(ToggleButton checkBox, OnVisibilityChangedListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * HTML snippet for the WebView binding below: an external script tag followed by the div
     * element that the script targets.
     */
    private static final String DIANOMI_SCRIPT = "<script type=\"text/javascript\" id=\"dianomi_context_script\" src=\"https://www.dianomi.com/js/contextfeed.js\"></script> <div class=\"dianomi_context\" data-dianomi-context-id=\"DIANOMI_CONTEXT_ID\"></div>";

    @SuppressWarnings("unused")
    @BindingAdapter("dianomi")
    public static void loadDianomiAd(WebView view, UrlTemplate url) {
        // The bound URL becomes the base URL, so the snippet runs with that page's origin instead
        // of a blank one.
        view.loadDataWithBaseURL(url.getUrl(), DIANOMI_SCRIPT, "text/html", "utf-8", null);
    }

    @SuppressWarnings("unused")
    @BindingAdapter("headerStyle")
    public static void setIconFromModel(ImageView image, HeaderStyle styleFromObject) {
        // Tints the icon with the style's colour, and shows the flag drawable only when the icon
        // name is "flag", clearing the image otherwise. An unparsable colour makes
        // Color.parseColor throw IllegalArgumentException, which is swallowed before anything is
        // set, so the view is left unchanged.
        if (image == null || styleFromObject == null) return;
        try {
            final int color = Color.parseColor(styleFromObject.getColor());
            image.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            image.setImageDrawable(TextUtils.equals(styleFromObject.getIcon(), "flag") ?
                    ContextCompat.getDrawable(image.getContext(), R.drawable.ic_flag) : null);
        } catch (IllegalArgumentException ex) {
            ex.getLocalizedMessage();
        }
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = "entity")
    public static void loadEntityIcon(ImageView imageView, RelatedContentItem entityItem) {
        if (imageView == null || entityItem == null || entityItem.image == null) return;
        // Picks a placeholder by entity type, compared case-insensitively. Location types,
        // organizations and people get their own icons, and every other type, including an unknown
        // or null one, gets a flat gray colour. The entity's real image then loads over that
        // placeholder.
        final Context context = imageView.getContext();
        Drawable drawable;
        final String type = entityItem.type;
        if ("City".equalsIgnoreCase(type) || "Country".equalsIgnoreCase(type) || "Facility".equalsIgnoreCase(type) || "Region".equalsIgnoreCase(type) || "ProvinceOrState".equalsIgnoreCase(type)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_location);
        } else if ("Organization".equalsIgnoreCase(type) || "Company".equalsIgnoreCase(type)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_organization);
        } else if ("Person".equalsIgnoreCase(type)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_person);
        } else if ("SportsEvent".equalsIgnoreCase(type) || "SportsLeague".equalsIgnoreCase(type)) {
            drawable = new ColorDrawable(ContextCompat.getColor(context, R.color.gray_BB));
        } else if ("EntertainmentAwardEvent".equalsIgnoreCase(type)) {
            drawable = new ColorDrawable(ContextCompat.getColor(context, R.color.gray_BB));
        } else if ("Technology".equalsIgnoreCase(type)) {
            drawable = new ColorDrawable(ContextCompat.getColor(context, R.color.gray_BB));
        } else {
            drawable = new ColorDrawable(ContextCompat.getColor(context, R.color.gray_BB));
        }
        loadImage(imageView, entityItem.image.getUrl(), drawable);
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = "rate_hashtag")
    public static void setHashtag(TextView textView, String hashtag) {
        if (textView == null) {
            return;
        }
        // For example, "markets" is shown as "#markets".
        textView.setText(String.format("#%s", hashtag));
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = "rate_bg")
    public static void setBackgroundHex(View backgroundView, String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // The colour arrives without its leading #, so "FF0000" is parsed as "#FF0000".
        backgroundView.setBackgroundColor(Color.parseColor("#" + color));
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = {"placeHolder"})
    public static void loadPlaceholderImage(ImageView loading, String imageUrl) {
        // A view that has not been measured yet is measured with unspecified specs, and the load
        // is posted to the view's queue so that it runs after layout has had a chance to set real
        // dimensions for loadImage. An already measured view loads at once.
        if (loading.getMeasuredHeight() == 0 && loading.getMeasuredWidth() == 0) {
            loading.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            loading.post(() -> loadImage(loading, imageUrl, ContextCompat.getDrawable(loading.getContext(),
                    R.drawable.placeholder)));
        } else {
            loadImage(loading, imageUrl, ContextCompat.getDrawable(loading.getContext(), R.drawable.placeholder));
        }
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = {"rate_time"})
    public static void setLastTime(TextView time, BaseRateObject rateObject) {
        // The time is formatted like "2:05 PM" in the default locale, then upper-cased with dots
        // removed, so a form such as "p.m." becomes "PM". An empty time sets null and clears the
        // text.
        String lastTime = null;
        if (!TextUtils.isEmpty(rateObject.getLastTime())) {
            final AbstractInstant instant = new DateTime(rateObject.getLastTime());
            lastTime = new SimpleDateFormat("h:mm a", Locale.getDefault())
                    .format(instant.toDate()).toUpperCase()
                    .replace(".", "");
        }
        time.setText(lastTime);
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = {"rate_price"})
    public static void setPriceText(TextView textView, String price) {
        // An empty price is treated as "0". The colour is then chosen from the sign of the raw
        // string, not from the formatted text.
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        textView.setText(MarketTextFormatter.formatAmount(price, 2, false));
        setChangeColor(textView, price);
    }

    @SuppressWarnings("unused, unused")
    @BindingAdapter("images")
    public static void setImages(SlideShowLayout slideShowLayout, List<Image> images) {
        if (slideShowLayout == null) return;
        slideShowLayout.setImages(images);
    }

    @SuppressWarnings("unused, unused")
    @BindingAdapter("itemClann")
    public static void setItemClickListener(SlideShowLayout slideShowLayout, SlideShowLayout.OnItemClickListener listener) {
        slideShowLayout.setOnItemClickListener(listener);
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = {"rate_percent"})
    public static void setPercentText(TextView textView, String percent) {
        // An empty percent becomes "0", and "%" is appended after formatting. Unlike setPriceText,
        // no colour is set here.
        if (TextUtils.isEmpty(percent)) {
            percent = "0";
        }
        percent = MarketTextFormatter.formatAmount(percent, 2, true);
        textView.setText(percent + "%");
    }

    public static void setChangeColor(TextView view, String value) {
        // Same sign rule as setStockArrow: empty or unparsable text counts as zero and gets the
        // neutral master text colour, while "1.2" gets market_up and "-3" gets market_down.
        Double val = 0.0;
        try {
            val = !TextUtils.isEmpty(value) ? Double.parseDouble(value) : 0;
        } catch (NumberFormatException e) {
            // Do nothing
        }
        final Context context = view.getContext();
        if (val > 0) {
            view.setTextColor(ContextCompat.getColor(context, R.color.market_up));
        } else if (val < 0) {
            view.setTextColor(ContextCompat.getColor(context, R.color.market_down));
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.text_color_master));
        }
    }

    @SuppressWarnings("unchecked")
    @BindingAdapter(value = {"rate_price_value"})
    public static void setPriceWithCurrency(TextView view, BaseRateObject rateObject) {
        if (rateObject == null) {
            return;
        }
        MarketTextFormatter.setAmountWithUnit(view, rateObject.getLastPrice(), rateObject.getCurrencyCharacters());
    }

    @BindingAdapter(value = {"relativeTime"})
    public static void setRelativeTime(TextView view, long millis) {
        // The timestamp is in milliseconds, but RelativeDateFormatter receives whole seconds, so
        // 1500 becomes 1. Zero means no time and leaves the existing text in place.
        if (view != null && millis != 0) {
            view.setText(new RelativeDateFormatter(view.getContext(), millis / 1000).
                    toString());
        }
    }

    /**
     * Feeddings icon handle
     */
    @SuppressWarnings("unused")
    @BindingAdapter(value = {"feeddings"})
    public static void setFeedingsIcon(TextView textView, ConfigParam param) {
        String icon = null;
        if (param != null) {
            icon = param.getHexEntity();
        }
        // A null param or an empty entity falls back to the default icon entity "&#xf10e".
        if (TextUtils.isEmpty(icon)) {
            icon = "&#xf10e";
        }
        // fromHtmlCompat turns the entity text into the character it stands for before it is
        // shown.
        textView.setText(MarketTextFormatter.fromHtmlCompat(icon, null, null));
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = {"update_date"})
    public static void setUpdatedTime(TextView updated, ShareBar shareBar) {
        if (updated == null) {
            return;
        }
        // A null share bar clears the text. A zero update time leaves relativeTime null before the
        // HTML conversion.
        if (shareBar == null) {
            updated.setText(null);
        } else {
            String relativeTime = null;
            if (shareBar.getUpdatedMillis() != 0) {
                relativeTime = new RelativeDateFormatter(updated.getContext(), shareBar.getUpdatedMillis() / 1000).
                        toString();
            }
            updated.setText(MarketTextFormatter.fromHtmlCompat(relativeTime, null, null));
        }
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = {"iconText"})
    public static void setIconText(TextView textView, String iconText) {
        // Empty icon text leaves the view's current text in place rather than clearing it.
        if (textView != null && !TextUtils.isEmpty(iconText)) {
            textView.setText(MarketTextFormatter.fromHtmlCompat(iconText, null, null));
        }
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = {"feeddingsIcon"})
    public static void setFeedingsIcons(TextView textView, List<ConfigParams> list) {
        // A null or empty list shows the same default icon entity that setFeedingsIcon falls back
        // to.
        if (list == null || list.isEmpty()) {
            textView.setText(MarketTextFormatter.fromHtmlCompat("&#xf10e", null, null));
        } else {
            // Each non-empty code overwrites the text, so the last one in the list wins. For
            // example, code "f10e" is shown as "&#xf10e;". If every code is empty, the text is not
            // touched.
            for (ConfigParams params : list) {
                if (!TextUtils.isEmpty(params.getFeedingsIconUnicode())) {
                    textView.setText(MarketTextFormatter.fromHtmlCompat("&#x"
                            + params.getFeedingsIconUnicode() + ";", null, null));
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @BindingAdapter(value = {"textColor"})
    public static void setTextColorHex(TextView textColor, String hex) {
        // Colours are accepted with or without a leading #, so "333333" and "#333333" give the
        // same colour. Empty input leaves the colour unchanged.
        if (TextUtils.isEmpty(hex)) return;
        if (hex.startsWith("#")) {
            textColor.setTextColor(Color.parseColor(hex));
        } else {
            textColor.setTextColor(Color.parseColor("#" + hex));
        }
    }
}
