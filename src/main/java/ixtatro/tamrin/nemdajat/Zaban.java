/*
 * Shows the zaban.pdf asset in a PDFView and remembers the reader's page between visits. onCreate
 * reads the saved page from the shpre preferences when Sett.isVerticalShown allows it, and picks
 * one of two loader setups with Sett.isAutoShown. It then applies the background color and
 * keep-screen-on choice from the Sett preferences and wires the jump and back buttons. The system
 * back key and the back button both write the current page under the key Zaban before finishing,
 * and that value becomes defaultPage on the next visit.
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

public class Zaban extends Activity implements OnPageChangeListener {

    private PDFView pdfView;
    private String fileName = "zaban.pdf";
    /**
     * Zero-based page index: it is loaded from preferences, given to the loader as defaultPage and
     * overwritten by the jump dialog.
     */
    private int savedPage = 0;
    String pdfPassword;
    public int backgroundColor;


    @Override
    public void onPageChanged(int page, int pageCount) {
        if (Sett.isNavShown(getApplicationContext())) {
            // Night mode is switched on at any page change once the setting reports true, and
            // nothing in this class switches it off.
            pdfView.setNightMode(true);
        }
    }

    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("shpre", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Zaban", pdfView.getCurrentPage());
        // commit writes synchronously, so the page is stored before finish closes the activity.
        editor.commit();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.pdf_layout);
        pdfView = findViewById(R.id.pdfView);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            Drawable background = getResources().getDrawable(R.drawable.toolbar_bg);
            // From API 21 the bars are drawn transparent over the toolbar_bg window background,
            // and this flag is what lets the bar colors apply.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }


        if (Sett.isVerticalShown(getApplicationContext())) {
            SharedPreferences prefsReloadZaban = this.getSharedPreferences("shpre", 0);
            // Without the setting, savedPage stays 0 and the document opens at its first page.
            savedPage = prefsReloadZaban.getInt("Zaban", savedPage);
        }
        // Turned into the UTF-8 password that both loader chains below pass to PDFView.
        byte[] data = Base64.decode("dGFtYTQ2MjI0OTc4Lg==", Base64.DEFAULT);
        try {
            pdfPassword = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (Sett.isAutoShown(getApplicationContext())) {
            // Uses horizontal swiping with page snapping, fling and automatic spacing, while the
            // other branch keeps the library's default orientation. Both attach a ScrollHandle on
            // the right or bottom edge.
            pdfView.fromAsset(fileName)
                    .onPageChange(this)
                    .scrollHandle(new ScrollHandle(this))
                    .swipeHorizontal(true)
                    .pageSnap(true)
                    .autoSpacing(true)
                    .defaultPage(savedPage)
                    .pageFling(true)
                    .password(pdfPassword)
                    .enableAntialiasing(true)
                    .load();
        } else {
            pdfView.fromAsset(fileName)
                    .onPageChange(this)
                    .defaultPage(savedPage)
                    .scrollHandle(new ScrollHandle(this))
                    .password(pdfPassword)
                    .enableAntialiasing(true)
                    .load();
        }

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("Sett", 0);
        // colBg comes from the Sett file, not shpre, and defaults to white when it was never
        // stored.
        backgroundColor = prefs.getInt("colBg", Color.rgb(255, 255, 255));
        pdfView.setBackgroundColor(backgroundColor);

        ImageView btnJump = findViewById(R.id.btnJump);
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Zaban.this, R.style.custom_window);
                dialog.setContentView(R.layout.jump);
                dialog.setTitle("انتخاب صفحه");
                Window window = dialog.getWindow();
                // Clearing these flags lets the EditText take keyboard input, and ALWAYS_VISIBLE
                // opens the soft keyboard with the dialog.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog.show();
                final EditText pageInput = dialog.findViewById(R.id.goEdt);
                pageInput.requestFocus();
                Button btnGO = dialog.findViewById(R.id.goBtn);
                btnGO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pageInput.getText().length() > 0) {
                            try {
                                // Users type one-based numbers, so entering 12 jumps to index 11.
                                savedPage = Integer.parseInt(pageInput.getText().toString().trim()) - 1;
                                pdfView.jumpTo(savedPage);
                                dialog.dismiss();
                            } catch (NumberFormatException e) {
                                // Text that is no page number leaves the dialog open.
                            }
                        }
                        // The field is cleared on every tap, including after empty or unparsable
                        // input.
                        pageInput.setText("");
                    }
                });

                pageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Every editor action is consumed and an empty field on Done is ignored.
                        // Unlike the button, this path clears the text only after a successful
                        // jump.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            if (pageInput.getText().length() < 1) {
                                return true;
                            }
                            try {
                                savedPage = Integer.parseInt(pageInput.getText().toString().trim()) - 1;
                                pdfView.jumpTo(savedPage);
                                pageInput.setText("");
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

        boolean silent = prefs.getBoolean("silent?", true);
        // silent? defaults to true, so the screen stays on unless the preference was stored as
        // false.
        if (silent)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImageView btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same save as onBackPressed, so leaving by this button also reopens at the
                // current page.
                SharedPreferences sharedPreferences = Zaban.this.getSharedPreferences("shpre", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("Zaban", pdfView.getCurrentPage());
                editor.commit();
                finish();
            }
        });


    }
}
