/*
 * Runs a greeting-text browser. It has a scrolling menu of category buttons and a text screen that
 * steps through per-language string arrays in AllConstants, with a matching photo loaded into a
 * WebView from a remote folder. It also handles favourites, sharing as text or as a screenshot,
 * language switching, and rating, upgrade and quit dialogs. Shared fields carry the state between
 * handlers: which_text and btn_mm_no pick the category, text_index the text, photo_number the
 * image, IsFavor the browsing mode, and which_screen where the back key leads. The player row with
 * id 1 (oldplayer) keeps per-category positions in remark03 and favourites in remark08, and every
 * change to either is written back through datasource. Interstitial and banner ads are loaded
 * alongside, and an interstitial is offered each time a category opens.
 */
package com.elvemex.greeting2019;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Implements View.OnClickListener so that every button registered in init_object reports to the
 * single onClick switch, which tells them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Promotion WebView filled by init_wv. It shows on the menu and is set to GONE whenever a text
     * screen opens.
     */
    private WebView wv;
    private ImageButton ib_home,ib_setting,ib_del_favor;

    /**
     * Menu and navigation buttons. In onClick, btn_mm5 and btn_mm7 step backward and forward,
     * btn_mm27 saves a favourite, btn_mm6 and btn_mm11 share the text, btn_mm12 shares a
     * screenshot, and btn_mm9 and btn_mm10 switch language.
     */
    private Button btn_mm28,btn_mm27,btn_mm_favor,btn_mm26,btn_mm1,btn_mm2,btn_mm3,btn_mm4,btn_mm5,btn_mm6,btn_mm7,btn_mm8,btn_mm9,btn_mm10,btn_mm11,btn_mm12,btn_mm13,btn_mm14,btn_mm15,btn_mm16,btn_mm17,btn_mm18,btn_mm19,btn_mm20,btn_mm21,btn_mm22,btn_mm23,btn_mm24,btn_mm25;

    private ScrollView sv1;
    private LinearLayout ll_menu,ll_nav,ll_lang,ll_share;
    private TextView tv_count,tv1,tv_cat_title,tv_selected_cat;
    /**
     * Photo WebView. It loads load_img.html from AllConstants.Internet_path plus selected_cat,
     * passing the image name s<photo_number>.jpg in the query string.
     */
    private WebView wv1;
    private ListView lv_mm1;
    private ListTitleAdapter adapter;
    /**
     * rl_wv_tv is the region that takeScreenshot captures. rl_loading is an overlay that each
     * navigation shows and then hides on a 2000 ms timer, whether or not the page has finished
     * loading.
     */
    private RelativeLayout rl_wv_tv,rl_wv_tv1,rl_loading,rl_logo;
    /**
     * Null until the load callback supplies an ad, and set back to null once it has been shown, so
     * a non-null value means an unshown ad is ready.
     */
    private InterstitialAd mInterstitialAd;
    private String current_interstitialad_id;
    /**
     * When true, the previous and next buttons walk the favourites list in remark08 instead of the
     * texts of one category.
     */
    private boolean IsFavor=false;
    /**
     * Zero-based position of the favourite on screen within the ';'-separated remark08 list.
     * update_favor removes the entry at this position.
     */
    private int Favor_index=0;

    /**
     * Category number that ShowText switches on to pick a string array. The value 1 only clears
     * the text view.
     */
    private int which_text=1;
    /**
     * Number N in the image name sN.jpg. The previous and next buttons keep it within
     * AllConstants.photo_from..photo_to, wrapping at both ends.
     */
    private int photo_number=1;
    /**
     * Zero-based index into the current category's array for the active language. update_text
     * keeps it within 0..length-1.
     */
    private int text_index=0;
    /**
     * The index of the text shown now, which btn_mm27 saves as a favourite.
     */
    private int current_text_index=0;
    /**
     * Category number of the last text button pressed, or of the favourite loaded. It also selects
     * slot btn_mm_no-1 of the comma list in remark03.
     */
    private int btn_mm_no=0;

    /**
     * Path segment put into the photo URL: the clicked list position on the list screen, or
     * "borders" on text and favourite screens.
     */
    private String selected_cat="";

    /**
     * In-memory copy of player row 1. Its setters change only this object, so each change is
     * followed by the matching datasource update call to persist it.
     */
    private Player oldplayer;

    private AppDataSource datasource;

    private int which_screen=0;//0 main menu, 1 list title, 2 text or settings screen

    /**
     * Counts onClick calls, so rating prompts can be spaced at a fixed interval.
     */
    public int tap_counter=0;

    /**
     * String.split drops the trailing empty field after the last ';', so this array holds twenty
     * "0" strings.
     */
    private String[] btn_freq="0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;".split(";");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views are looked up first, because the later init steps and the delayed handlers all
        // reach them through these fields.
        init_object();
        init_lv_mm1();
        init_webview();
        init_wv();
        // Opens the database and loads or creates oldplayer. It must run before check_remark03_08
        // and the next write, since both read oldplayer.
        initSQLiteDB();

        check_remark03_08();

        // Writes the remark08 value now in memory back to row 1. After a reset in
        // check_remark03_08 this is the empty string.
        datasource.updatePlayerRemark08(1L,oldplayer.get_remark08());

        // Starts an interstitial load early, so the first category tap can find one ready in
        // showInterstitial.
        loadInterstitial();

        // Keeps the logo in view for 7000 ms. The banner ad is requested only after that, in the
        // delayed run.
        ShowLoading(7000);



    }


    /**
     * If remark03 holds "0" or nothing, replaces it with a comma list of zeros and empties the
     * favourites too. get_browsing_history reads slot btn_mm_no-1, so the list must have at least
     * as many entries as the highest category number used, 26.
     */
    public void check_remark03_08(){
        if(oldplayer.get_remark03().equalsIgnoreCase("0")||oldplayer.get_remark03().equalsIgnoreCase("")){
            oldplayer.set_remark03("0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
            datasource.updatePlayerRemark03(1L,oldplayer.get_remark03());
            oldplayer.set_remark08("");
            datasource.updatePlayerRemark08(1L,oldplayer.get_remark08());
        }//end if
        Log.d("tomas check:","get_remark03()="+oldplayer.get_remark03());
        Log.d("tomas check:","get_remark08()="+oldplayer.get_remark08());
    }//end

    /**
     * Builds the list screen from AllConstants.lv_mm1 in the current language. It runs at startup
     * and on every btn_mm1 tap, so the titles follow the language chosen last. photo_number is
     * reset to 1 so the first picture of a chosen list starts at s1.jpg.
     */
    public void init_lv_mm1() {
        photo_number=1;
        lv_mm1=findViewById(R.id.lv_mm1);
        // The row for detected_lang sets the number of titles, so languages may have different
        // list lengths.
        ListTitle[] lt=new ListTitle[AllConstants.lv_mm1[AllConstants.detected_lang].length];
        for(int i=0;i<lt.length;i++){
            lt[i]=new ListTitle(AllConstants.lv_mm1[AllConstants.detected_lang][i]);
        }//next i

        adapter=new ListTitleAdapter(this,R.layout.list_title_item_row,lt,AllConstants.detected_lang);
        lv_mm1=findViewById(R.id.lv_mm1);
        lv_mm1.setAdapter(adapter);
        lv_mm1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The zero-based list position becomes the folder name in the photo URL, so
                // position 0 loads from folder "0".
                selected_cat=String.valueOf(position);

                Log.d("Tomas:", "http://www.app-host.example/apps/img_share/");
                // Loads the photo page for the chosen folder at once, then switches the view from
                // the list to the photo area and nav bar. which_screen stays 1, so back returns to
                // the menu.
                wv1.loadUrl(AllConstants.Internet_path+selected_cat+"/load_img.html?img=s"+String.valueOf(photo_number)+".jpg");

                lv_mm1.setVisibility(View.INVISIBLE);
                wv.setVisibility(View.INVISIBLE);
                rl_wv_tv1.setVisibility(View.VISIBLE);
                ll_nav.setVisibility(View.VISIBLE);
                rl_loading.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_loading.setVisibility(View.INVISIBLE);
                    }
                },2000);
            }
        });
        // The list stays hidden after it is built. btn_mm1 makes it visible.
        lv_mm1.setVisibility(View.INVISIBLE);
    }//end

    /**
     * Looks up every view into its field and registers this activity as the click listener. It
     * also sets the start-up visibility: menu, scroll view and logo shown; nav bar, language bar,
     * share bar, loading overlay and photo area hidden.
     */
    public void init_object(){
        wv=findViewById(R.id.wv);
        tv_count=findViewById(R.id.tv_count);
        tv_cat_title=findViewById(R.id.tv_cat_title);
        tv_selected_cat=findViewById(R.id.tv_selected_cat);
        rl_wv_tv1=findViewById(R.id.rl_wv_tv1);
        rl_wv_tv=findViewById(R.id.rl_wv_tv);
        // The photo area starts hidden and is shown only by ShowHideMenu(false) or a list item
        // click.
        rl_wv_tv1.setVisibility(View.INVISIBLE);

        tv1=findViewById(R.id.tv1);
        rl_loading=findViewById(R.id.rl_loading);
        rl_loading.setVisibility(View.INVISIBLE);


        ll_menu=findViewById(R.id.ll_menu);
        ll_menu.setVisibility(View.VISIBLE);
        ll_nav=findViewById(R.id.ll_nav);
        ll_nav.setVisibility(View.INVISIBLE);
        ll_lang=findViewById(R.id.ll_lang);
        ll_lang.setVisibility(View.INVISIBLE);
        ll_share=findViewById(R.id.ll_share);
        ll_share.setVisibility(View.INVISIBLE);

        rl_logo=findViewById(R.id.rl_logo);
        rl_logo.setVisibility(View.VISIBLE);

        ll_menu=findViewById(R.id.ll_menu);
        btn_mm1=findViewById(R.id.btn_mm1);
        btn_mm1.setOnClickListener(this);

        btn_mm2=findViewById(R.id.btn_mm2);
        btn_mm2.setOnClickListener(this);

        btn_mm3=findViewById(R.id.btn_mm3);
        btn_mm3.setOnClickListener(this);

        btn_mm4=findViewById(R.id.btn_mm4);
        btn_mm4.setOnClickListener(this);

        btn_mm5=findViewById(R.id.btn_mm5);
        btn_mm5.setOnClickListener(this);

        btn_mm6=findViewById(R.id.btn_mm6);
        btn_mm6.setOnClickListener(this);

        btn_mm7=findViewById(R.id.btn_mm7);
        btn_mm7.setOnClickListener(this);

        btn_mm8=findViewById(R.id.btn_mm8);
        btn_mm8.setOnClickListener(this);

        btn_mm9=findViewById(R.id.btn_mm9);
        btn_mm9.setOnClickListener(this);

        btn_mm10=findViewById(R.id.btn_mm10);
        btn_mm10.setOnClickListener(this);

        btn_mm11=findViewById(R.id.btn_mm11);
        btn_mm11.setOnClickListener(this);

        btn_mm12=findViewById(R.id.btn_mm12);
        btn_mm12.setOnClickListener(this);

        btn_mm13=findViewById(R.id.btn_mm13);
        btn_mm13.setOnClickListener(this);

        btn_mm14=findViewById(R.id.btn_mm14);
        btn_mm14.setOnClickListener(this);

        btn_mm15=findViewById(R.id.btn_mm15);
        btn_mm15.setOnClickListener(this);

        btn_mm16=findViewById(R.id.btn_mm16);
        btn_mm16.setOnClickListener(this);

        btn_mm17=findViewById(R.id.btn_mm17);
        btn_mm17.setOnClickListener(this);

        btn_mm18=findViewById(R.id.btn_mm18);
        btn_mm18.setOnClickListener(this);

        btn_mm19=findViewById(R.id.btn_mm19);
        btn_mm19.setOnClickListener(this);

        btn_mm20=findViewById(R.id.btn_mm20);
        btn_mm20.setOnClickListener(this);

        btn_mm21=findViewById(R.id.btn_mm21);
        btn_mm21.setOnClickListener(this);

        btn_mm22=findViewById(R.id.btn_mm22);
        btn_mm22.setOnClickListener(this);

        btn_mm23=findViewById(R.id.btn_mm23);
        btn_mm23.setOnClickListener(this);

        btn_mm24=findViewById(R.id.btn_mm24);
        btn_mm24.setOnClickListener(this);

        btn_mm25=findViewById(R.id.btn_mm25);
        btn_mm25.setOnClickListener(this);

        btn_mm26=findViewById(R.id.btn_mm26);
        btn_mm26.setOnClickListener(this);

        btn_mm27=findViewById(R.id.btn_mm27);
        btn_mm27.setOnClickListener(this);
        btn_mm28=findViewById(R.id.btn_mm28);
        btn_mm28.setOnClickListener(this);


        // The favourites button opens favourite mode. ib_del_favor removes the favourite on screen
        // and is shown only in that mode.
        btn_mm_favor=findViewById(R.id.btn_mm_favor);
        btn_mm_favor.setOnClickListener(this);

        ib_del_favor=findViewById(R.id.ib_del_favor);
        ib_del_favor.setOnClickListener(this);


        ib_home=findViewById(R.id.ib_home);
        ib_home.setOnClickListener(this);
        ib_setting=findViewById(R.id.ib_setting);
        ib_setting.setOnClickListener(this);

        sv1=findViewById(R.id.sv1);
        sv1.setVisibility(View.VISIBLE);

    }//end

    /**
     * true shows the menu and the promotion WebView and hides the nav bar, photo area, list,
     * language bar and share bar. false hides the menu and shows the nav bar and photo area, but
     * leaves wv, lv_mm1 and the language bar as they are, so callers set those themselves.
     */
    public void ShowHideMenu(Boolean b){
        if(b==true){
            sv1.setVisibility(View.VISIBLE);
            ll_menu.setVisibility(View.VISIBLE);
            wv.setVisibility(View.VISIBLE);
            ll_nav.setVisibility(View.INVISIBLE);
            rl_wv_tv1.setVisibility(View.INVISIBLE);
            lv_mm1.setVisibility(View.INVISIBLE);
            ll_lang.setVisibility(View.INVISIBLE);
            ll_share.setVisibility(View.INVISIBLE);
        }//end if
        else{
            sv1.setVisibility(View.INVISIBLE);
            ll_menu.setVisibility(View.INVISIBLE);
            ll_nav.setVisibility(View.VISIBLE);
            rl_wv_tv1.setVisibility(View.VISIBLE);
        }//end if else
    }//end

    /**
     * Dispatches every registered button by view id. The rating check runs before the counter is
     * raised, so with a counter of 30 the prompt opens on the 31st tap, and again on the 61st. The
     * tap's own action runs as well, behind the dialog.
     */
    @Override
    public void onClick(View v) {

        // Ask for a rating every 30 taps until the user has rated
        if (!oldplayer.get_user_rate().equalsIgnoreCase("1")&&tap_counter%30==0&&tap_counter!=0) {
            show_rating_alert2(v);
            Log.d("Tomas: ", "show_rating_alert2(v);");
        }//end if

        Log.d("Tomas: tap_counter=", String.valueOf(++tap_counter));

        // Shared by the previous and next branches to hide the loading overlay 2000 ms later.
        final Handler handler=new Handler();

        switch(v.getId()){
            // Opens the list screen and narrows the photo range to 1..20. which_text is set to 1
            // so ShowText(0) just blanks tv1 and leaves browsing history untouched. The favourite
            // button is hidden here, because list screens have no text to save.
            case R.id.btn_mm1:
            {
                ib_del_favor.setVisibility(View.INVISIBLE);
                btn_mm27.setVisibility(View.INVISIBLE);
                IsFavor=false;
                tv_selected_cat.setText(btn_mm1.getText());
                AllConstants.photo_from=1;
                AllConstants.photo_to=20;
                showInterstitial();
                which_screen=1;
                init_lv_mm1();
                lv_mm1.setVisibility(View.VISIBLE);
                ll_menu.setVisibility(View.INVISIBLE);
                ll_nav.setVisibility(View.INVISIBLE);
                which_text=1;
                ShowText(0);
                break;
            }//end case
            case R.id.btn_mm2:
            {
                // Each text category button hands its own number and current label to PrepareText.
                // The number picks both the string array and the history slot.
                PrepareText(2,btn_mm2.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm3:
            {
                PrepareText(3,btn_mm3.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm4:
            {
                PrepareText(4,btn_mm4.getText().toString(),0);
                break;
            }//end case
            // Previous. In favourite mode the index wraps from the first entry to the last: with
            // three favourites, index 0 becomes 2. Otherwise the text steps back, and the photo
            // steps back with wrap-around.
            case R.id.btn_mm5:{
                if(IsFavor){
                    String[] ta=oldplayer.get_remark08().split(";");

                    Log.d("Tomas check:","btn_mm5 remark08="+oldplayer.get_remark08());
                    Log.d("Tomas check:","btn_mm5 Favor_index="+String.valueOf(Favor_index));
                    Log.d("Tomas check:","btn_mm5 Favor_item="+String.valueOf(ta.length));
                    Log.d("Tomas check:","btn_mm5 photo_number="+String.valueOf(photo_number));

                    if(Favor_index-1<0){
                        Favor_index=ta.length-1;
                    }//end if
                    else{
                        Favor_index=Favor_index-1;
                    }//end if else

                    Show_favor_item(Favor_index);
                }//end if
                else{
                    // Steps the index back, then shows that text.
                    ShowText(-1);
                    rl_loading.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_loading.setVisibility(View.INVISIBLE);
                        }
                    },2000);

                    // At the lower bound the photo wraps to the upper one: after PrepareText,
                    // photo 1 becomes 60, and on a list screen 1 becomes 20.
                    if(photo_number==AllConstants.photo_from){
                        photo_number=AllConstants.photo_to;
                    }//end if
                    else{
                        photo_number--;
                    }//end if else
                    wv1.loadUrl(AllConstants.Internet_path+selected_cat+"/load_img.html?img=s"+String.valueOf(photo_number)+".jpg");
                }//end if else
                break;
            }//end case
            // Sends tv1's current text through a plain-text ACTION_SEND intent. btn_mm11 repeats
            // the same steps.
            case R.id.btn_mm6:{
                ll_share.setVisibility(View.INVISIBLE);

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, tv1.getText());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);

                break;
            }//end case
            // Next. In favourite mode the index wraps from the last entry to the first: with three
            // favourites, index 2 becomes 0. Otherwise the photo advances with wrap to photo_from,
            // and then the text advances.
            case R.id.btn_mm7:{

                if(IsFavor){
                    String[] ta=oldplayer.get_remark08().split(";");
                    if(Favor_index+1==ta.length){
                        Favor_index=0;
                    }//end if
                    else{
                        Favor_index++;
                    }//end if else
                    Show_favor_item(Favor_index);
                    Log.d("Tomas check:","btn_mm7 remark08="+oldplayer.get_remark08());
                    Log.d("Tomas check:","btn_mm7 Favor_index="+String.valueOf(Favor_index));
                    Log.d("Tomas check:","btn_mm7 Favor_item="+String.valueOf(ta.length));
                    Log.d("Tomas check:","btn_mm7 photo_number="+String.valueOf(photo_number));
                }//end if
                else{
                    rl_loading.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_loading.setVisibility(View.INVISIBLE);
                        }
                    },2000);

                    // At the upper bound the photo wraps to photo_from: photo 60 becomes 1 after
                    // PrepareText.
                    if(photo_number==AllConstants.photo_to){
                        photo_number=AllConstants.photo_from;
                    }//end if
                    else{
                        photo_number++;
                    }//end if else


                    ShowText(1);
                    wv1.loadUrl(AllConstants.Internet_path+selected_cat+"/load_img.html?img=s"+String.valueOf(photo_number)+".jpg");

                }//end if
                break;
            }//end case
            case R.id.btn_mm8:{
                PrepareText(8,btn_mm8.getText().toString(),0);
                break;
            }//end case
            // Sets language index 1 in the static AllConstants.detected_lang, relabels the menu
            // and returns to it. Every later text lookup reads this index.
            case R.id.btn_mm9:{
                ib_del_favor.setVisibility(View.INVISIBLE);

                IsFavor=false;
                which_screen=0;
                AllConstants.detected_lang=1;
                ll_lang.setVisibility(View.INVISIBLE);
                set_menu_lang();
                ShowHideMenu(true);
                break;
            }//end case
            // Same as btn_mm9, but selects language index 0.
            case R.id.btn_mm10:{
                ib_del_favor.setVisibility(View.INVISIBLE);

                IsFavor=false;
                which_screen=0;
                AllConstants.detected_lang=0;
                ll_lang.setVisibility(View.INVISIBLE);
                set_menu_lang();
                ShowHideMenu(true);


                break;
            }//end case
            case R.id.btn_mm11:{
                ll_share.setVisibility(View.INVISIBLE);

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, tv1.getText());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);


                break;
            }//end case
            // Shares a picture of the text area. Only storage permissions not yet granted are
            // collected. When any is missing, this branch requests them with request code 255 and
            // takes no screenshot. When both are granted, the screenshot is taken and shared at
            // once.
            case R.id.btn_mm12:{
                ll_share.setVisibility(View.INVISIBLE);

                ArrayList<String> pendingPermissions = new ArrayList<>();

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }//end if
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }//end if
                if (!pendingPermissions.isEmpty()) {

                    ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[pendingPermissions.size()]), 255);

                } else {

                    takeScreenshot();

                }//end if else


                break;
            }//end case
            case R.id.btn_mm13:{
                PrepareText(13,btn_mm13.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm14:{
                PrepareText(14,btn_mm14.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm15:{
                PrepareText(15,btn_mm15.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm16:{
                PrepareText(16,btn_mm16.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm17:{
                PrepareText(17,btn_mm17.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm18:{
                PrepareText(18,btn_mm18.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm19:{
                PrepareText(19,btn_mm19.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm20:{
                PrepareText(20,btn_mm20.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm21:{
                PrepareText(21,btn_mm21.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm22:{
                PrepareText(22,btn_mm22.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm23:{
                PrepareText(23,btn_mm23.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm24:{
                PrepareText(24,btn_mm24.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm25:{
                PrepareText(25,btn_mm25.getText().toString(),0);
                break;
            }//end case
            case R.id.btn_mm26:{
                PrepareText(26,btn_mm26.getText().toString(),0);
                break;
            }//end case
            // Home: leaves favourite mode, clears the category title and shows the menu.
            case R.id.ib_home:{
                IsFavor=false;
                tv_selected_cat.setText("");
                which_screen=0;
                ShowHideMenu(true);
                break;
            }//end case
            // Settings: shows the language bar over the hidden menu. which_screen 2 makes back
            // return to the menu.
            case R.id.ib_setting:{
                ib_del_favor.setVisibility(View.INVISIBLE);

                IsFavor=false;
                tv_selected_cat.setText("");

                which_screen=2;
                ll_lang.setVisibility(View.VISIBLE);
                ShowHideMenu(false);

                break;
            }//end case
            // The delete button is shown even when there are no favourites. With an empty remark08
            // only a notice appears; otherwise favourite mode starts at the first entry.
            case R.id.btn_mm_favor:{
                ib_del_favor.setVisibility(View.VISIBLE);
                btn_mm27.setVisibility(View.INVISIBLE);
                if(oldplayer.get_remark08().equalsIgnoreCase("")){
                    AlertNoFavor();
                }
                else{
                    IsFavor=true;
                    Show_favor_item(0);
                }//end if else

                break;
            }//end case
            // Adds the text on screen as a favourite. The dialog does not block, so the entry is
            // added and stored as soon as it opens.
            case R.id.btn_mm27:{

                AlertAddToFavor();

                // Favourites are stored as "category,text index,photo number" entries separated by ';'
                if(oldplayer.get_remark08().equalsIgnoreCase("")){
                    oldplayer.set_remark08(String.valueOf(btn_mm_no)+","+String.valueOf(current_text_index)+","+String.valueOf(photo_number));
                }//end if
                else{
                    // Example: remark08 "3,5,12" plus category 14, text 0, photo 7 gives
                    // "3,5,12;14,0,7". No ';' is put before the first entry.
                    oldplayer.set_remark08(oldplayer.get_remark08()+";"+String.valueOf(btn_mm_no)+","+String.valueOf(current_text_index)+","+String.valueOf(photo_number));
                }//end if else
                datasource.updatePlayerRemark08(1L,oldplayer.get_remark08());

                Log.d("Tomas check:","oldplayer.get_remark08()="+oldplayer.get_remark08());

                break;
            }//end case
            case R.id.btn_mm28:{

                upgrade_alert(v);

                break;
            }//end case
            case R.id.ib_del_favor:{
                AlertDelFavor();

                break;
            }//end case

        }//end switch
    }//end

    /**
     * Shows favourite n, where n must lie within 0..entries-1. The entry is split at once, but its
     * category, text index and photo are applied only in the delayed run 2000 ms later, while the
     * loading overlay covers the screen. A part that is not a number makes Integer.valueOf throw
     * NumberFormatException inside that run.
     */
    public void Show_favor_item(int n){
        Favor_index=n;
        wv.setVisibility(View.GONE);
        // Title taken from item 4 of the favourite-text row for the current language.
        tv_selected_cat.setText(AllConstants.tv_mm_favor_text[AllConstants.detected_lang][4]);
        Log.d("Tomas check:","btn_mm_favor clicked");
        final Handler handler=new Handler();
        which_screen=2;
        ShowHideMenu(false);
        // Favourites keep only the photo number, so their photos always load from the "borders"
        // folder, the same folder PrepareText uses.
        selected_cat="borders";

        lv_mm1.setVisibility(View.INVISIBLE);
        ll_nav.setVisibility(View.VISIBLE);
        rl_loading.setVisibility(View.VISIBLE);
        // ta is captured by the delayed run, so the counter shows the list length as it was when
        // this method was called.
        final String[] ta = oldplayer.get_remark08().split(";");
        final String[] tb = ta[Favor_index].split(",");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The favourite's category also selects the remark03 slot that ShowText writes.
                btn_mm_no=which_text=Integer.valueOf(tb[0]);
                text_index=Integer.valueOf(tb[1]);
                photo_number=Integer.valueOf(tb[2]);
                // ShowText(0) sets tv_count to the text position first. The line below then
                // overwrites it with the favourite position, so the order of these two steps
                // matters.
                ShowText(0);
                wv1.loadUrl(AllConstants.Internet_path+selected_cat+"/load_img.html?img=s"+String.valueOf(photo_number)+".jpg");
                rl_loading.setVisibility(View.INVISIBLE);

                // Example: the second of five favourites shows "2/5".
                tv_count.setText(String.valueOf(Favor_index+1)+"/"+String.valueOf(ta.length));
            }
        },2000);
    }


    /**
     * Returns the saved text index of category btn_mm_no from slot btn_mm_no-1 of remark03: button
     * 13 reads slot 12. btn_mm_no must be at least 1, and the slot must exist and hold a number,
     * or parseInt or the array access throws.
     */
    public int get_browsing_history(){
        String[] t_history=oldplayer.get_remark03().split(",");
        return Integer.parseInt(t_history[btn_mm_no-1]);
    }//end

/**
 * Writes text_index into slot btn_mm_no-1 of remark03, copies every other slot unchanged and
 * stores the result. Example: "0,4,0" with btn_mm_no 2 and text_index 7 becomes "0,7,0". The
 * number of slots stays the same.
 */
public void update_browsing_history(){
    String[] t_history=oldplayer.get_remark03().split(",");
    Log.d("Tomas check:","update_browsing_history btn_mm_no="+String.valueOf(btn_mm_no));
    Log.d("Tomas check:","t_history="+Arrays.toString(t_history));
    Log.d("Tomas check:","t_history length="+String.valueOf(t_history.length));

    String t_cat_hist="";
    for(int i=0;i<t_history.length;i++){
        if(btn_mm_no-1==i){
            t_cat_hist=t_cat_hist+String.valueOf(text_index);
        }//end if
        else{
            t_cat_hist=t_cat_hist+t_history[i];
        }//end if else
        // A comma goes only between slots, so the rebuilt list has no trailing comma.
        if(i<t_history.length-1){
            t_cat_hist=t_cat_hist+",";
        }//end if

    }//next i
    Log.d("Tomas check:","update_browsing_history t_cat_hist="+t_cat_hist);

    oldplayer.set_remark03(t_cat_hist);
    // Persisted on every call, so the position survives restarts.
    datasource.updatePlayerRemark03(1L,oldplayer.get_remark03());

}//end

    /**
     * Opens a text category. The photo range is set to 1..60, the current photo_number is loaded
     * at once, and an interstitial is offered. which_text and the saved index are applied only
     * when the delayed run fires 2000 ms later, while the loading overlay is shown.
     */
    public void PrepareText(int btn_n,String s,int text_index_offset){
        ib_del_favor.setVisibility(View.INVISIBLE);

        btn_mm27.setVisibility(View.VISIBLE);
        IsFavor=false;
        // GONE rather than INVISIBLE, so the promotion page takes no space on the text screen.
        wv.setVisibility(View.GONE);
        AllConstants.photo_from=1;
        AllConstants.photo_to=60;
        tv_selected_cat.setText(s);
        btn_mm_no=btn_n;
        Log.d("Tomas check:","PrepareText btn_mm_no ="+String.valueOf(btn_mm_no));

        showInterstitial();
        which_screen=2;
        ShowHideMenu(false);
        selected_cat="borders";
        wv1.loadUrl(AllConstants.Internet_path+selected_cat+"/load_img.html?img=s"+String.valueOf(photo_number)+".jpg");

        lv_mm1.setVisibility(View.INVISIBLE);
        ll_nav.setVisibility(View.VISIBLE);
        rl_loading.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // which_text is set here rather than earlier, so ShowText reads the category's
                // array only after the saved index for that category is in text_index.
                which_text=btn_n;
                // Restores the position last saved for this category, so reopening it continues
                // where the reader left off.
                text_index=get_browsing_history();
                ShowText(0);
                rl_loading.setVisibility(View.INVISIBLE);

            }
        },2000);
    }//end

    /**
     * Takes the string at text_index from the array for which_text in the current language and
     * passes it with b and the array length to update_text. The string is read before update_text
     * steps the index, so when b is not 0 update_text drops it and calls back with 0 to fetch the
     * new one. Any which_text without a case here, such as 5, does nothing. text_index must be in
     * range for the chosen array, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public void ShowText(int b){

        // b: 1 move to next text, -1 move to previous, 0 stay
        switch (which_text) {
            case 1: {
                tv1.setText("");
                break;
            }//end case
            case 2: {
                update_text(AllConstants.btn2_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn2_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 3: {
                update_text(AllConstants.btn3_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn3_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 4: {
                update_text(AllConstants.btn4_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn4_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 13: {
                update_text(AllConstants.btn13_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn13_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 14: {
                update_text(AllConstants.btn14_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn14_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 15: {
                update_text(AllConstants.btn15_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn15_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 16: {
                update_text(AllConstants.btn16_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn16_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 17: {
                update_text(AllConstants.btn17_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn17_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 18: {
                update_text(AllConstants.btn18_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn18_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 19: {
                update_text(AllConstants.btn19_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn19_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 20: {

                update_text(AllConstants.btn20_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn20_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 21: {
                update_text(AllConstants.btn21_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn21_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 22: {
                update_text(AllConstants.btn22_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn22_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 23: {
                update_text(AllConstants.btn23_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn23_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 24: {
                update_text(AllConstants.btn24_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn24_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 25: {
                update_text(AllConstants.btn25_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn25_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 26: {
                update_text(AllConstants.btn26_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn26_mm[AllConstants.detected_lang].length);
                break;
            }//end case
            case 8: {
                update_text(AllConstants.btn8_mm[AllConstants.detected_lang][text_index],b,AllConstants.btn8_mm[AllConstants.detected_lang].length);
                break;
            }//end case

        }

    }//end

    /**
     * Steps text_index by a (1, -1 or 0) within 0..text_length-1, then shows the text at
     * text_index in tv1 and sets tv_count to "position/total". text_index must already be inside
     * that range when this is called.
     */
    public void update_text(String s,int a,int text_length){
        Log.d("Tomas check:","b="+String.valueOf(a));
        // Advance the index with wrap-around first, then show the text it points at
        if(a==1){

            if(text_index==text_length-1){
                text_index=0;
            }//end if
            else{
                text_index++;
            }//end if else
        }//end if
        else if(a==-1){
            if(text_index==0){
                text_index=text_length-1;
            }//end if
            else{
                text_index--;
            }//end if else
        }//end if else
        // After a step, re-enters ShowText(0) so the string for the new index is read. The
        // recursion goes only one level, since 0 never steps. Example: length 10, index 9, a=1
        // gives index 0, and the screen shows item 0 with count "1/10".
        if(a!=0){
            ShowText(0);
            return;
        }//end if
        char[] char_array=s.toCharArray();

        // With a system font scale above 1 the size is always 24sp. Otherwise a text of more than
        // 40 chars gets 24sp and a shorter one 30sp: a 25-char greeting at normal scale shows at
        // 30sp.
        if(getResources().getConfiguration().fontScale>1){
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }//end if
        else{

            if(char_array.length>40){//Very Long Text
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            }//end if
            else{
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            }//end if else

        }//end if else

        // The history stores the text now on screen.
        update_browsing_history();

        tv1.setText(s);
        // Shows the one-based position: index 0 of 12 appears as "1/12".
        tv_count.setText(String.valueOf(text_index+1)+"/"+String.valueOf(text_length));
        // current_text_index keeps the one displayed, and btn_mm27 saves that one as a favourite.
        current_text_index=text_index;
    }//end

    /**
     * Sets up the photo WebView. WebClient keeps link navigation inside it, JavaScript and DOM
     * storage let the load_img.html page run, and the wide viewport with overview mode scales the
     * page to fit the view. Cookies are cleared at startup.
     */
    public void init_webview() {
        wv1 = findViewById(R.id.wv1);
        wv1.setWebViewClient(new WebClient());
        wv1.setBackgroundColor(Color.WHITE);
        final WebSettings ws1 = wv1.getSettings();
        ws1.setMediaPlaybackRequiresUserGesture(false);

        // No cache is used, so each photo step fetches the page from the network again.
        ws1.setCacheMode(WebSettings.LOAD_NO_CACHE);

        ws1.setDomStorageEnabled(true);
        ws1.setDatabaseEnabled(true);
        ws1.setJavaScriptEnabled(true);


        ws1.setLoadWithOverviewMode(true);
        ws1.setUseWideViewPort(true);

        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();



    }
    /**
     * After the given delay, hides the logo and only then requests the banner ad. The local
     * rl_logo is looked up again by id and shadows the field of the same name.
     */
    public void ShowLoading(int millisecond){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout rl_logo=findViewById(R.id.rl_logo);
                rl_logo.setVisibility(View.GONE);
                init_AdView();
            }//end run
        },millisecond);
    }//end


    /**
     * Back from any screen other than the menu returns to the menu. On the menu it asks before
     * quitting. Only the back key is consumed here; other keys, such as volume, go on as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // which_screen 1 and 2 both lead back to the menu. Any screen other than the menu counts
        // as one step from it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            if(which_screen!=0){
                which_screen=0;
                ShowHideMenu(true);
                ll_lang.setVisibility(View.INVISIBLE);
                ll_share.setVisibility(View.INVISIBLE);
                tv_selected_cat.setText("");
            }//end if
            else{
                Wanna_quit_alert1();
            }//end if else
            return true;
        }//end if
        return super.onKeyDown(keyCode, event);
    }// end

    /**
     * Relabels the menu for detected_lang. The btn_lbl positions do not follow button numbers:
     * item 17 labels btn_mm1 and item 0 labels btn_mm18. The row needs at least 21 entries.
     * Buttons not listed here keep their layout text.
     */
    public void set_menu_lang() {
        //index is language

        btn_mm18.setText(AllConstants.btn_lbl[AllConstants.detected_lang][0]);

        btn_mm19.setText(AllConstants.btn_lbl[AllConstants.detected_lang][1]);

        btn_mm13.setText(AllConstants.btn_lbl[AllConstants.detected_lang][2]);

        btn_mm14.setText(AllConstants.btn_lbl[AllConstants.detected_lang][3]);

        btn_mm15.setText(AllConstants.btn_lbl[AllConstants.detected_lang][4]);

        btn_mm16.setText(AllConstants.btn_lbl[AllConstants.detected_lang][5]);

        btn_mm20.setText(AllConstants.btn_lbl[AllConstants.detected_lang][6]);

        btn_mm21.setText(AllConstants.btn_lbl[AllConstants.detected_lang][7]);

        btn_mm22.setText(AllConstants.btn_lbl[AllConstants.detected_lang][8]);

        btn_mm23.setText(AllConstants.btn_lbl[AllConstants.detected_lang][9]);

        btn_mm24.setText(AllConstants.btn_lbl[AllConstants.detected_lang][10]);

        btn_mm25.setText(AllConstants.btn_lbl[AllConstants.detected_lang][11]);

        btn_mm26.setText(AllConstants.btn_lbl[AllConstants.detected_lang][12]);

        btn_mm3.setText(AllConstants.btn_lbl[AllConstants.detected_lang][13]);

        btn_mm4.setText(AllConstants.btn_lbl[AllConstants.detected_lang][14]);

        btn_mm8.setText(AllConstants.btn_lbl[AllConstants.detected_lang][15]);

        btn_mm17.setText(AllConstants.btn_lbl[AllConstants.detected_lang][16]);

        btn_mm1.setText(AllConstants.btn_lbl[AllConstants.detected_lang][17]);

        btn_mm2.setText(AllConstants.btn_lbl[AllConstants.detected_lang][18]);

        btn_mm27.setText(AllConstants.btn_lbl[AllConstants.detected_lang][19]);

        tv_cat_title.setText(AllConstants.btn_lbl[AllConstants.detected_lang][20]);

        // The favourites button takes its label from item 6 of the no-favourite dialog row, not
        // from btn_lbl.
        btn_mm_favor.setText(AllConstants.dialog_no_favor_content[AllConstants.detected_lang][6]);


    }//end

    /**
     * Asks before leaving. The positive button calls finish() and the negative one only closes the
     * dialog. Items 0 to 3 of the exit row give the title, message and two button labels.
     */
    public void Wanna_quit_alert1() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_main_exit[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_main_exit[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_main_exit[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .negativeText(AllConstants.dialog_main_exit[AllConstants.detected_lang][3])
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)                                                               //progress bar and radio button color
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }


    /**
     * Starts Mobile Ads initialization with an empty callback and loads the banner in the same
     * call. The request does not wait for the initialization callback.
     */
    public void init_AdView() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    //Share pictures;

    private void takeScreenshot() {
        // The pattern gives a 15-character stamp down to the second, so two screenshots in the
        // same second write the same file name.
        String strDateFormat = "yyyyMMdd_HHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        Date date = new Date();
        final String formattedDate = sdf.format(date);
        Log.d(
                "Tomas:", "takeScreenshot 1"
        );
        try {
            // The file goes at the top of external storage, which needs the storage permissions
            // that btn_mm12 checks before calling this.
            String path = Environment.getExternalStorageDirectory().toString()+"/" + "greeting"+formattedDate + ".jpg";

            Log.d( "Tomas:", "takeScreenshot 2"
            );


            // The drawing cache renders the text area. It is copied with createBitmap before the
            // cache is turned off, because turning it off releases the cached bitmap.
            rl_wv_tv.setDrawingCacheEnabled(true);
            Bitmap bitmap= Bitmap.createBitmap(rl_wv_tv.getDrawingCache());

            rl_wv_tv.setDrawingCacheEnabled(false);

            Log.d( "Tomas:", "takeScreenshot 3"
            );

            File imageFile = new File(path);
            Log.d( "Tomas:", "takeScreenshot 4"

            );

            FileOutputStream fOut = new FileOutputStream(imageFile);


            // JPEG at quality 100, the highest the compress call accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

            fOut.flush();
            fOut.close();

            Log.d( "Tomas:", "takeScreenshot 5"

            );

            String sharePath = imageFile.getPath();
            Log.d( "Tomas:", "takeScreenshot 6"

            );
            final Bitmap screenshot = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

            // share runs inside this try block, so a failure there is also caught and logged
            // below.
            share(sharePath);
            Log.d( "Tomas:", "takeScreenshot 7"

            );
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d( "Tomas:", "takeScreenshot 8"

            );
        }
    }
    /**
     * Wraps the saved file in a content URI and sends it as an image. getUriForFile throws
     * IllegalArgumentException unless a provider with the authority <package>.provider is declared
     * and its paths cover this file.
     */
    private void share(String sharePath) {
        Log.d( "Tomas:", "sharePath="+sharePath

        );
        File file = new File(sharePath);
        final Uri uri = FileProvider.getUriForFile(MainActivity.this,getApplicationContext().getPackageName() + ".provider",file);

        Log.d( "Tomas:", "takeScreenshot 9"

        );
        Intent share = new Intent(Intent.ACTION_SEND);
        // Lets the receiving app read the content URI without any storage permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        Log.d( "Tomas:", "takeScreenshot 10"

        );
        startActivity(share);

        Log.d( "Tomas:", "takeScreenshot 11"

        );
    }


    /**
     * If an ad is ready it is shown once and dropped. If not, a load starts, so a later call can
     * show one.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            // An InterstitialAd object is shown only once, so the reference is dropped here. A
            // fresh load starts only when a later call finds null, so after one ad is shown the
            // next category tap starts a load and the tap after that can show it.
            mInterstitialAd = null;
        } else {
            loadInterstitial();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }//end interstitial

    /**
     * Requests an interstitial with the unit id from the string resources. The callback stores the
     * result in mInterstitialAd, or null on failure. If several loads are in flight, the last
     * callback to arrive sets the field.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.admob_app_interstitial_id), adRequest,
        new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("Tomas", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("Tomas:",loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }


    /**
     * Opens the data source and loads player row 1, or creates it with defaults and this device's
     * Android ID when it does not exist. Row 1 is the only row this activity reads or writes.
     */
    public void initSQLiteDB(){

        datasource = new AppDataSource(MainActivity.this);
        datasource.open();
        //initiate the player table data
        if(datasource.CheckPlayer(1L)==true){
            oldplayer=datasource.GetPlayer(1L);
        }//end if

        else{
            oldplayer=datasource.createPlayer(get_phone_android_id(),String.valueOf(AllConstants.default_current_player_level),String.valueOf(AllConstants.default_current_player_level_progress),String.valueOf(AllConstants.default_current_player_coh),AllConstants.default_user_id_server,String.valueOf(AllConstants.initial_user_rate),String.valueOf(AllConstants.initial_next_rate_level),"1","0","1","player","1","0","0;0;0;0;0;0;0;0;0;0;0;0;0;","0;0;","0","0","0","0","0","0","0","0");
        }//end if else
    }//end

    public String get_phone_android_id() {

        // The assignment stores the ID in AllConstants.phone_id and also returns it.
        return  AllConstants.phone_id=Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);

    }//end


    /**
     * Rating prompt. With a network, user_rate becomes "1" and is stored before the store opens,
     * so onClick stops prompting even if no app opens the link. The market: URI is tried first and
     * the web listing is used if no app handles it. Without a network only the no-internet notice
     * appears and nothing is recorded, so the prompt returns 30 taps later.
     */
    public void show_rating_alert2(View v) {
        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.gold_5_star_75x120)
                .negativeText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][3])
                .titleColorRes(R.color.red)
                .contentColor(Color.DKGRAY)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)
                .neutralColorRes(R.color.darkred)
                .negativeColorRes(R.color.darkred)
                .widgetColorRes(R.color.red)                                                               //progress bar and radio button color
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                        //rating only works with an internet connection
                        if(isNetworkAvailable()==true) {
                            oldplayer.set_user_rate("1");
                            //update change to sqlite
                            datasource.updatePlayerRateStatus(1L,oldplayer.get_user_rate());
                            Uri uri = Uri.parse("market://details?id=" + AllConstants.appName[0]);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[0])));
                            }
                        }//end if
                        else{
                            AlertNoInternet(v);
                        }//end if else
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }//end show_rating_alert2


    /**
     * Confirms a new favourite. Both callbacks are empty, and no negative text is set, so the
     * dialog only informs.
     */
    public void AlertAddToFavor() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_mm_favor_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_favor_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_mm_favor_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.star)
                .titleColorRes(R.color.red)
                .contentColor(Color.DKGRAY)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)
                .neutralColorRes(R.color.darkred)
                .negativeColorRes(R.color.darkred)
                .widgetColorRes(R.color.red)                                                               //progress bar and radio button color
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }//end


    /**
     * Shown after a favourite is deleted. The positive button leaves favourite mode and returns to
     * the menu, so prev and next do not keep working with an index taken from the old list.
     */
    public void AlertUpdateFavor() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_mm_favor_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_favor_text[AllConstants.detected_lang][5])
                .positiveText(AllConstants.tv_mm_favor_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.star)
                .titleColorRes(R.color.red)
                .contentColor(Color.DKGRAY)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)
                .neutralColorRes(R.color.darkred)
                .negativeColorRes(R.color.darkred)
                .widgetColorRes(R.color.red)                                                               //progress bar and radio button color
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        IsFavor=false;
                        tv_selected_cat.setText("");
                        which_screen=0;
                        ShowHideMenu(true);


                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * True when there is an active network that is connected or connecting. A null active network,
     * as with no connection, gives false.
     */
    private Boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;

        } else {

            return false;

        }//end if else

    }//end

    /**
     * Notice shown when rating or upgrade needs a connection. The view argument is not read, and
     * both callbacks are empty.
     */
    public void AlertNoInternet(View view) {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_box_content[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_content[AllConstants.detected_lang][5])
                .positiveText(AllConstants.dialog_box_content[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.colorPrimary)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)                                                               //progress bar and radio button color
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }//end

    /**
     * Notice shown when the favourites list is empty. It only closes on tap.
     */
    public void AlertNoFavor() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_no_favor_content[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_no_favor_content[AllConstants.detected_lang][5])
                .positiveText(AllConstants.dialog_no_favor_content[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.colorPrimary)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)                                                               //progress bar and radio button color
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Asks before deleting. Only the positive button changes data, by calling update_favor on the
     * entry at Favor_index.
     */
    public void AlertDelFavor() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_del_favor_content[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_del_favor_content[AllConstants.detected_lang][5])
                .positiveText(AllConstants.dialog_del_favor_content[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .negativeText(AllConstants.dialog_del_favor_content[AllConstants.detected_lang][3])
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.colorPrimary)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)                                                               //progress bar and radio button color
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        update_favor();

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }//end

    /**
     * Rebuilds remark08 without the entry at Favor_index and stores it. Example:
     * "2,0,1;3,4,5;8,1,9" with Favor_index 1 becomes "2,0,1;8,1,9". Removing the only entry leaves
     * "", after which the favourites button shows the empty notice.
     */
    public void update_favor() {

        Log.d("Tomas check:","remark08 before="+oldplayer.get_remark08());
        String temp_remark08="";
        String[] ta=oldplayer.get_remark08().split(";");
        // Rebuild the favourite list without the entry at Favor_index
        for(int i=0;i<ta.length;i++){
            if(i!=Favor_index){
                // A ';' goes between kept entries only, so the list never ends in ';', also when
                // the last entry is the one removed.
                if(!temp_remark08.equals("")){
                    temp_remark08=temp_remark08+";";
                }//end if
                temp_remark08=temp_remark08+ta[i];

            }//end if
        }//next i
        oldplayer.set_remark08(temp_remark08);
        datasource.updatePlayerRemark08(1L,oldplayer.get_remark08());

        // The follow-up dialog lets the user leave favourite mode after the list has changed.
        AlertUpdateFavor();
        Log.d("Tomas check:","remark08 after="+oldplayer.get_remark08());

    }//end

    /**
     * Loads the promotion page into wv only when a network is available; otherwise wv stays blank.
     * Cookies, history and cache are cleared first, so the page is fetched fresh each start. The
     * client sends every link tap to an external app and cancels loads that hit SSL errors.
     */
    public void init_wv(){
        if(isNetworkAvailable()==true){
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            wv.clearHistory();
            wv.clearCache(true);
            final WebSettings ws = wv.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setDomStorageEnabled(true);
            wv.setWebChromeClient(new WebChromeClient());
            //Loading url to the browser
            wv.loadUrl( "https://www.app-host.example/apps/html/promote_greeting2019.html" );

            // A link tap returns true in every case, so wv itself never navigates away from the
            // promotion page.
            wv.setWebViewClient(new WebViewClient() {
                // Links in the promotion page open in an external app
                @Override
                 public boolean shouldOverrideUrlLoading(WebView  view,  String  url){
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles the link's scheme, so the tap does nothing.
                        e.printStackTrace();
                    }
                    return true;
                }//end shouldOverrideUrlLoading


                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling stops the load of a page with a certificate error instead of
                    // showing it.
                    handler.cancel();
                }
                // This has the same signature as WebViewClient.onPageFinished, so it overrides
                // that method even without the annotation.
                public void onPageFinished(WebView view, String url) {

                }
            });//end setWebViewClient

        }//end if

    }//end

    /**
     * Works like the rating dialog, but opens the store listing for AllConstants.appName[4] and
     * records nothing, so it can be opened again at any time. Without a network it shows the
     * no-internet notice.
     */
    public void upgrade_alert(View v) {

        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][4])
                .positiveText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][2])
                .negativeText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][3])
                .iconRes(R.drawable.icon_150x150a)
                .titleColorRes(R.color.yellow)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.dark_green_3)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)                                                               //progress bar and radio button color
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                        if(isNetworkAvailable()==true){
                            Uri uri = Uri.parse("market://details?id=" + AllConstants.appName[4]);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[4])));
                            }
                        }//end if
                        else{
                            AlertNoInternet(v);
                        }//end if else
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Client for the photo WebView. Every link is loaded back into the same view and true is
     * returned, so navigation stays in the app.
     */
    public class WebClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url); //Loading the same url to your WebView
            Log.e("URL", "URL " + url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors cancel the load, so the photo area stays without that page.
            handler.cancel();
        }

        public void onPageFinished(WebView view, String url) {

        }
    }
    /**
     * Empty subclass. It gives the app its own FileProvider class for the manifest to declare.
     * Static, so that the system can create it through its no-argument constructor.
     */
    public static class GenericFileProvider extends FileProvider {}
}//end
