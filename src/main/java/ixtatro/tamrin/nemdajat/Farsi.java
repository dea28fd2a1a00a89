/*
 * Opens the PDF asset farsi.pdf in a PDFView and saves the page being read under the lower-case
 * key "farsi" in the "shpre" preferences. When Sett.isVerticalShown is true, onCreate starts at
 * that saved page. It loads with or without horizontal paging depending on Sett.isAutoShown, then
 * applies colour and screen settings from the "Sett" preferences. The back key and the back button
 * both write the page back before finishing. A jump dialog converts typed 1-based numbers to
 * zero-based indices.
 */
package ixtatro.tamrin.nemdajat;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.UnsupportedEncodingException;

public class Farsi extends Activity implements OnPageChangeListener {

    private PDFView pdfView;
    /**
     * Loaded through fromAsset, so it must match the asset's file name exactly.
     */
    private String fileName = "farsi.pdf";
    /**
     * Zero-based page used as defaultPage; a successful jump overwrites it.
     */
    private int currentPage = 0;
    /**
     * Read by both load chains as the document password, so it has to be assigned first in
     * onCreate.
     */
    String decodedValue;

    public int backgroundColor;

    /**
     * Each page change turns night mode on again while Sett.isNavShown is true.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        if(Sett.isNavShown(getApplicationContext()))
            pdfView.setNightMode(true);
    }

    /**
     * The key is "farsi" in lower case and must match the one read in onCreate, or the saved page
     * is never found. commit finishes writing before finish.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences sharedPref = getSharedPreferences("shpre",Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("farsi",pdfView.getCurrentPage());
        editor.commit();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_layout);
        pdfView = findViewById(R.id.pdfView);


        // API 21 is the first level with status and navigation bar colours, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for them to apply.
        if(Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.toolbar_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
        // Off means the saved page is ignored and reading starts at 0. On with no stored value
        // also gives 0, the default passed in.
        if(Sett.isVerticalShown(getApplicationContext())){
            SharedPreferences sharedPreferences = getSharedPreferences("shpre",Activity.MODE_PRIVATE);
            currentPage = sharedPreferences.getInt("farsi",currentPage);
        }
        byte[] data = Base64.decode("dGFtYTQ2MjI0OTc4Lg==", Base64.DEFAULT);
        // Only logs on failure; decodedValue would then reach the loader as null.
        try {
            decodedValue = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Horizontal swiping with page snap, auto spacing and fling is added only in this branch.
        // Start page, scroll handle, password and antialiasing are the same in both.
        if(Sett.isAutoShown(getApplicationContext())){
            pdfView.fromAsset(fileName).onPageChange(this).scrollHandle(new ScrollHandle(this)).swipeHorizontal(true).pageSnap(true).autoSpacing(true).defaultPage(currentPage).pageFling(true).password(decodedValue).enableAntialiasing(true).load();
        }else{
            pdfView.fromAsset(fileName).onPageChange(this).defaultPage(currentPage).scrollHandle(new ScrollHandle(this)).password(decodedValue).enableAntialiasing(true).load();
        }
        // Colour and screen settings are kept in "Sett", apart from the "shpre" page store.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("Sett", Activity.MODE_PRIVATE);
        int defBg = Color.rgb(255, 255, 255);
        backgroundColor = sp.getInt("colBg", defBg);
        pdfView.setBackgroundColor(backgroundColor);

        ImageView btnJump = findViewById(R.id.btnJump);
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(Farsi.this,R.style.custom_window);
                dialog.setContentView(R.layout.jump);
                dialog.setTitle("انتخاب صفحه");
                Window window = dialog.getWindow();
                // Clearing NOT_FOCUSABLE and ALT_FOCUSABLE_IM lets the dialog's EditText take
                // focus and the keyboard; the input mode then shows the keyboard right away.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog.show();
                final EditText edt = dialog.findViewById(R.id.goEdt);
                edt.requestFocus();

                Button btn_go = dialog.findViewById(R.id.goBtn);
                btn_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A typed "30" becomes index 29. On success the dialog is dismissed; empty
                        // or non-numeric text keeps it open.
                        if (edt.getText().length() > 0) {
                            try {
                                currentPage = Integer.parseInt(edt.getText().toString().trim()) -1 ;
                                pdfView.jumpTo(currentPage);
                                dialog.dismiss();
                            } catch (NumberFormatException e) {
                                // Text that is no page number leaves the dialog open.
                            }
                        }
                        // Clearing here runs on every tap, even when the jump failed.
                        edt.setText("");
                    }
                });
                edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                        // Returns true for all actions, so none fall through to default handling.
                        // Only Done jumps, and failed input is kept in the field.
                        if (id == EditorInfo.IME_ACTION_DONE) {
                            if (edt.getText().length() < 1)
                                return true;
                            try {
                                currentPage = Integer.parseInt(edt.getText().toString().trim()) -1 ;
                                pdfView.jumpTo(currentPage);
                                edt.setText("");
                                dialog.dismiss();
                            } catch (NumberFormatException e) {
                                // Text that is no page number leaves the dialog open.
                            }
                        }
                        return true;
                    }
                });

            }
        });

        // True by default, so the screen stays on unless "silent?" was saved as false.
        boolean silent = sp.getBoolean("silent?", true);
        if (silent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        ImageView btnBack = findViewById(R.id.btnBack);
        // Same steps as onBackPressed under the same "farsi" key, so either exit saves the page.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPref = getSharedPreferences("shpre",Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("farsi",pdfView.getCurrentPage());
                editor.commit();
                finish();
            }
        });
    }


}
