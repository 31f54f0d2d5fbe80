/*
 * Hosts five document-list fragments in one container and switches them with a TabLayout, while a
 * bottom bar swaps between the lists and a tools panel. onCreate builds or restores the fragments,
 * wires tabs and buttons, restores the bottom tab and then loads files through ManageDocumentFiles
 * once storage access exists; every reload goes through reloadFragment, which asks each fragment
 * that has a view to rebuild its list. Fragments report back through updateUIAfterLoadData and the
 * IDocumentListener callbacks, and sort, search, rename, delete and share are applied here to all
 * fragments or to the adapter passed in. The result launchers are registered as fields so they
 * exist before the activity starts.
 */
package com.zentenix.pdfreader.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ads.control.admob.Admob;
import com.ads.control.ads.nativeAds.AperoAdPlacer;
import com.google.android.material.tabs.TabLayout;
import com.zentenix.documentscan.activities.ListImagePdfActivity;
import com.zentenix.documentscan.base.DocumentApp;
import com.zentenix.pdfreader.App;
import com.zentenix.pdfreader.BuildConfig;
import com.zentenix.pdfreader.Constants;
import com.zentenix.pdfreader.R;
import com.zentenix.pdfreader.callback.IDocumentListener;
import com.zentenix.pdfreader.databinding.ActivityMainBinding;
import com.zentenix.pdfreader.databinding.DialogAppThemeBinding;
import com.zentenix.pdfreader.entity.DocumentFile;
import com.zentenix.pdfreader.ui.activity.language.LanguageActivity;
import com.zentenix.pdfreader.ui.adapter.DocumentAdapter;
import com.zentenix.pdfreader.ui.fragment.AllOfficeFragment;
import com.zentenix.pdfreader.ui.fragment.ExcelFragment;
import com.zentenix.pdfreader.ui.fragment.PdfFragment;
import com.zentenix.pdfreader.ui.fragment.PowerPointFragment;
import com.zentenix.pdfreader.ui.fragment.WordFragment;
import com.zentenix.pdfreader.util.AdsUtils;
import com.zentenix.pdfreader.util.FileHelper;
import com.zentenix.pdfreader.util.ManageDocumentFiles;
import com.zentenix.pdfreader.util.MyUtils;
import com.zentenix.pdfreader.util.PermissionManager;

import java.io.File;
import java.util.Locale;

import kotlin.Unit;

/**
 * The home screen: five document tabs (All, PDF, Word, Excel, PowerPoint) under a bottom bar
 * home / recent / favorite / tools. The fragments read the tab ids, the selected bottom tab and
 * the search text from here, through getters (so Kotlin reads them as properties).
 */
public class MainActivity extends AppCompatActivity implements IDocumentListener {
    private ActivityMainBinding binding;

    /**
     * The four bottom tab ids; fragments read them through the getters at the end.
     */
    private final int home = 0;
    private final int recent = 1;
    private final int favorite = 2;
    private final int tools = 3;
    /**
     * Saved in onSaveInstanceState and restored in onCreate before selectBottom applies it.
     */
    private int currentBottom = home;
    /**
     * The bottom tab that was open before tools; the lists keep showing it while tools is open.
     */
    private int oldCurrentBottom = home;
    /**
     * Lowercased, because the fragments match it against lowercased file names.
     */
    private String search = "";

    /**
     * Both ad layout ids name the same layout; being private, they reach other code only through
     * their getters.
     */
    private final int layoutCustomNative = com.ads.control.R.layout.custom_native_admob_free_size;
    private final int layoutAdPlaceHolder = com.ads.control.R.layout.custom_native_admob_free_size;
    /**
     * An anonymous listener that overrides nothing, so it runs with the interface's default
     * behaviour; fragments fetch it with getListener.
     */
    private final AperoAdPlacer.Listener listener = new AperoAdPlacer.Listener() {
    };

    private AllOfficeFragment allOfficeFragment;
    private PdfFragment pdfFragment;
    private WordFragment wordFragment;
    private ExcelFragment excelFragment;
    private PowerPointFragment powerPointFragment;
    /**
     * Item count each tab last reported, so switching tabs shows the right empty state.
     */
    private final int[] tabCounts = new int[5];
    /**
     * Mirrors the type chosen in openSortMenu so the menu can mark it on the next open; it starts
     * at modified.
     */
    private String sortType = DocumentAdapter.modified;
    /**
     * Set only from onChangeSortCondition; openSortMenu uses it to check an item and to decide
     * whether a direction choice needs a flip.
     */
    private boolean sortUp = true;

    /**
     * The viewers answer with "pdfPath" and "fragment position" (1 PDF, 2 Word, 3 Excel, 4
     * PowerPoint); the row of that file is refreshed there and in the All tab.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                // A cancelled viewer or one that returns no data changes nothing.
                if (result.getResultCode() != RESULT_OK || data == null) return;
                String path = data.getStringExtra(Constants.PDF_PATH);
                if (path == null) return;
                // Example: a Word file comes back with position 2, so the All list and the Word
                // list refresh that row; without the extra, position 0 refreshes All twice.
                updateSave(0, path);
                updateSave(data.getIntExtra(Constants.FRAGMENT_POSITION, 0), path);
            });

    /**
     * The result code is ignored; returning from the access settings screen always rechecks the
     * permission and reloads.
     */
    private final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> checkPermissionAndLoad());

    private final ActivityResultLauncher<Intent> fileManagerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != RESULT_OK || result.getData() == null) return;
                // The picked document URI is turned into a file path; when that gives null nothing
                // opens.
                String path = FileHelper.INSTANCE.getRealPathFromURI(this, result.getData().getData());
                if (path == null) return;
                MyUtils.Companion.openFile2(this, path, MyUtils.Companion.getFileType2(path), null, false);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Admob.getInstance().loadBanner(this, getString(R.string.admob_ba));
        // Fragments are created only on a fresh start; after recreation the FragmentManager
        // already holds them and they are looked up by tag.
        initFragments(savedInstanceState == null);
        // Order matters: the fragments must exist before the tab listener, the buttons and
        // selectBottom reach them.
        initTabs();
        initEvents();
        if (savedInstanceState != null) {
            // Restored after initEvents but before selectBottom, so a recreated screen reopens,
            // for example, on tools with the earlier tab still remembered for its back button.
            currentBottom = savedInstanceState.getInt("currentBottom", home);
            oldCurrentBottom = savedInstanceState.getInt("oldCurrentBottom", home);
        }
        selectBottom(currentBottom);
        binding.appVersionLabel.setText(getString(R.string.app_version) + " " + BuildConfig.VERSION_NAME);
        // Also runs when access is missing, showing the no-permission panel instead of loading.
        checkPermissionAndLoad();

        // A starting intent can ask for an interstitial through SHOWADS; any other value or none
        // shows nothing.
        if (Constants.INTER.equals(getIntent().getStringExtra("SHOWADS"))) {
            new AdsUtils().forceShowInterstitialAds(this);
        }
        // The viewers come back here with SHOWRATE=RATE when they were opened from another app.
        if ("RATE".equals(getIntent().getStringExtra("SHOWRATE")) && !App.is_rated) {
            // Only OK marks the app as rated; later leaves is_rated false, so the prompt can
            // appear again on a later start with RATE.
            new AlertDialog.Builder(this).setMessage(R.string.rate_us)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        App.is_rated = true;
                        MyUtils.Companion.gotoApp(this);
                    })
                    .setNegativeButton(R.string.later, null)
                    .show();
        }
        // A picture from the "new picture" notification goes to the image-to-PDF workspace,
        // which reads it under "image path".
        String imagePath = getIntent().getStringExtra(Constants.IMAGE_PATH);
        // The workspace opens on top of this screen, which stays underneath.
        if (imagePath != null) {
            Intent intent = new Intent(this, ListImagePdfActivity.class);
            intent.putExtra("image path", imagePath);
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A theme change recreates this screen; it comes back on the same bottom tab.
        outState.putInt("currentBottom", currentBottom);
        outState.putInt("oldCurrentBottom", oldCurrentBottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Merge, split, lock, unlock and signing add or change files while this screen waits.
        if (ManageDocumentFiles.Companion.getHasNewFile()) {
            // The flag is cleared before reloading so one change causes one reload, not one per
            // resume.
            ManageDocumentFiles.Companion.setHasNewFile(false);
            reloadFragments();
        }
        // The image-to-PDF result screen's "open" leaves its PDF here and closes.
        DocumentApp documentApp = DocumentApp.Companion.getInstance(this);
        String resultScan = documentApp.getResultScan();
        if (resultScan != null) {
            // Cleared before opening so the same PDF is not opened again on the next resume; it is
            // opened with file type 0, the value onClickMenu shows with the PDF icon.
            documentApp.setResultScan(null);
            MyUtils.Companion.openFile2(this, resultScan, 0, null, false);
        }
    }

    private void initFragments(boolean create) {
        if (create) {
            allOfficeFragment = new AllOfficeFragment();
            pdfFragment = new PdfFragment();
            wordFragment = new WordFragment();
            excelFragment = new ExcelFragment();
            powerPointFragment = new PowerPointFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment[] fragments = fragments();
            for (int i = 0; i < fragments.length; i++) {
                // Tags tab0 to tab4 follow the tab positions and are how the restore branch finds
                // each fragment again.
                transaction.add(R.id.nav_host_fragment_activity_main, fragments[i], "tab" + i);
                // Only All stays visible, matching the first tab that the TabLayout selects.
                if (i > 0) transaction.hide(fragments[i]);
            }
            // commitNow adds them synchronously, so fragments() and later transactions see
            // attached fragments right away.
            transaction.commitNow();
        } else {
            allOfficeFragment = (AllOfficeFragment) getSupportFragmentManager().findFragmentByTag("tab0");
            pdfFragment = (PdfFragment) getSupportFragmentManager().findFragmentByTag("tab1");
            wordFragment = (WordFragment) getSupportFragmentManager().findFragmentByTag("tab2");
            excelFragment = (ExcelFragment) getSupportFragmentManager().findFragmentByTag("tab3");
            powerPointFragment = (PowerPointFragment) getSupportFragmentManager().findFragmentByTag("tab4");
            // The tabs start again on All, so the restored fragments follow.
            getSupportFragmentManager().beginTransaction().show(allOfficeFragment).hide(pdfFragment)
                    .hide(wordFragment).hide(excelFragment).hide(powerPointFragment).commitNow();
        }
    }

    private Fragment[] fragments() {
        // Array order equals tab position, which reloadFragment, updateSave and the tab listener
        // index by.
        return new Fragment[]{allOfficeFragment, pdfFragment, wordFragment, excelFragment, powerPointFragment};
    }

    private void initTabs() {
        int[] titles = {R.string.all, R.string.pdf, R.string.word, R.string.excel, R.string.ppt};
        for (int title : titles) {
            // The first tab added is selected automatically before the listener exists, so
            // onTabSelected does not run for it.
            binding.tablayout.addTab(binding.tablayout.newTab().setText(title));
        }
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment[] fragments = fragments();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Exactly one fragment is shown; for position 3, Excel is shown and the other four
                // are hidden.
                for (int i = 0; i < fragments.length; i++) {
                    if (i == position) transaction.show(fragments[i]);
                    else transaction.hide(fragments[i]);
                }
                transaction.commitNow();
                // Another tab may have renamed or deleted a file since this one was built.
                reloadFragment(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initEvents() {
        binding.home.setOnClickListener(v -> selectBottom(home));
        binding.recent.setOnClickListener(v -> selectBottom(recent));
        binding.favorite.setOnClickListener(v -> selectBottom(favorite));
        binding.tools.setOnClickListener(v -> selectBottom(tools));
        binding.backTools.setOnClickListener(v -> selectBottom(oldCurrentBottom));

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed and lowercased, e.g. " Budget " becomes "budget"; every keystroke
                // reloads all five lists.
                search = s.toString().trim().toLowerCase(Locale.ROOT);
                reloadFragments();
            }
        });
        binding.searchIcon.setOnClickListener(v -> {
            binding.search.requestFocus();
            MyUtils.Companion.showSoftKeyBoard(this, binding.search);
        });

        binding.sortLayout.setOnClickListener(v -> openSortMenu());
        binding.sortBy.setOnClickListener(v -> openSortMenu());
        // The adjust icon flips the direction of all lists without opening the menu.
        binding.adjust.setOnClickListener(v -> changeUpDown());

        binding.allow.setOnClickListener(v -> {
            // Android 11 and up send the user to the all-files access settings for this package;
            // older releases ask for read and write storage at runtime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                permissionLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2222);
            }
        });

        binding.imageToPdf.setOnClickListener(v -> openImageToPdf(false));
        binding.scanDocument.setOnClickListener(v -> openImageToPdf(true));
        binding.mergePdf.setOnClickListener(v -> openPdfTool(Constants.MERGE));
        binding.splitPdf.setOnClickListener(v -> openPdfTool(Constants.SPLIT));
        binding.lockPdf.setOnClickListener(v -> openPdfTool(Constants.LOCK));
        binding.unlockPdf.setOnClickListener(v -> openPdfTool(Constants.UNLOCK));
        binding.language.setOnClickListener(v -> {
            Intent intent = new Intent(this, LanguageActivity.class);
            intent.putExtra("fromSplash", false);
            startActivity(intent);
        });
        binding.theme.setOnClickListener(v -> openThemeDialog());
        binding.rate.setOnClickListener(v -> {
            App.is_rated = true;
            MyUtils.Companion.gotoApp(this);
        });
        binding.share.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, getString(R.string.share_with)));
        });
        binding.privacyPolicy.setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-vendor.example/policy.html"))));
        binding.support.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(intent, getString(R.string.support)));
        });
        // Any type of document can be picked; fileManagerLauncher then opens it according to the
        // type detected from its path.
        binding.fileManager.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            fileManagerLauncher.launch(intent);
        });
        binding.premium.setOnClickListener(v -> startActivity(new Intent(this, PremiumActivity.class)));
        new NotifySettingCard(this, binding.notification, binding.notifyOff);
        // Back on home leaves the app through the thanks screen, which closes itself.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(MainActivity.this, ThanksActivity.class));
                finish();
            }
        });
    }

    /**
     * Tools keeps the previous tab in oldCurrentBottom; any other tab rebuilds the lists for it.
     */
    private void selectBottom(int bottom) {
        if (bottom == tools) {
            // Selecting tools while already on it keeps oldCurrentBottom: from recent (1), tools
            // stores 1, a second tools tap leaves it at 1, and backTools returns to recent.
            if (currentBottom != tools) oldCurrentBottom = currentBottom;
            currentBottom = tools;
        } else {
            currentBottom = bottom;
            oldCurrentBottom = bottom;
            // Other tabs reload every list, since what the lists show depends on currentBottom
            // read through getCurrentBottom.
            reloadFragments();
        }
        boolean isTools = bottom == tools;
        binding.toolsLayout.setVisibility(isTools ? View.VISIBLE : View.GONE);
        binding.appBar.setVisibility(isTools ? View.GONE : View.VISIBLE);
        binding.tablayout.setVisibility(isTools ? View.GONE : View.VISIBLE);
        binding.sortLayout.setVisibility(isTools ? View.GONE : View.VISIBLE);
        binding.navHostFragmentActivityMain.setVisibility(isTools ? View.GONE : View.VISIBLE);
        // Under tools the empty view is hidden; otherwise it follows the last count of the
        // selected tab, so a Word tab that last reported 0 shows it at once without waiting for a
        // reload.
        if (isTools) binding.emptyList.setVisibility(View.GONE);
        else showEmpty(tabCounts[binding.tablayout.getSelectedTabPosition()]);
        setBottomState(binding.homeIcon, binding.homeTitle, bottom == home);
        setBottomState(binding.recentIcon, binding.recentTitle, bottom == recent);
        setBottomState(binding.favoriteIcon, binding.favoriteTitle, bottom == favorite);
        setBottomState(binding.toolsIcon, binding.toolsTitle, isTools);
    }

    private void setBottomState(ImageView icon, TextView title, boolean selected) {
        // Selected items use the primary color and the rest neutral_300; the same color tints both
        // icon and title.
        int color = ContextCompat.getColor(this, selected ? R.color.primary : R.color.neutral_300);
        icon.setSelected(selected);
        icon.setColorFilter(color);
        title.setSelected(selected);
        title.setTextColor(color);
    }

    private void checkPermissionAndLoad() {
        if (!PermissionManager.Companion.hasStoragePermission(this)) {
            binding.noPermission.setVisibility(View.VISIBLE);
            // Without access the lists are still rebuilt, and no file loading starts.
            reloadFragments();
            return;
        }
        binding.noPermission.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);
        // The callback hides the spinner and rebuilds all lists; as a Kotlin function type it must
        // return Unit, hence the explicit Unit.INSTANCE.
        ManageDocumentFiles.Companion.loadFile(this, null, () -> {
            binding.loading.setVisibility(View.GONE);
            reloadFragments();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2222 is the request code of the storage request below Android 11.
        if (requestCode == 2222) checkPermissionAndLoad();
    }

    private boolean isReady(Fragment fragment) {
        // A fragment counts as ready only once its view exists, so reloads and row updates never
        // reach a fragment without a view.
        return fragment != null && fragment.getView() != null;
    }

    private void reloadFragments() {
        for (int i = 0; i < 5; i++) reloadFragment(i);
    }

    private void reloadFragment(int position) {
        // Expects 0 to 4: callers pass a tab position or the loop index of reloadFragments.
        if (!isReady(fragments()[position])) return;
        if (position == 0) allOfficeFragment.getData();
        else if (position == 1) pdfFragment.getData();
        else if (position == 2) wordFragment.getData();
        else if (position == 3) excelFragment.getData();
        else powerPointFragment.getData();
    }

    private void updateSave(int position, String path) {
        // Positions outside 0 to 4 can arrive from the viewer's extra and are ignored, as are
        // fragments without a view.
        if (position < 0 || position > 4 || !isReady(fragments()[position])) return;
        if (position == 0) allOfficeFragment.updateSave(path);
        else if (position == 1) pdfFragment.updateSave(path);
        else if (position == 2) wordFragment.updateSave(path);
        else if (position == 3) excelFragment.updateSave(path);
        else powerPointFragment.updateSave(path);
    }

    /**
     * Called by each fragment after it rebuilt its list (0 All, 1 PDF, 2 Word, 3 Excel, 4
     * PowerPoint).
     */
    public void updateUIAfterLoadData(int tab, int count) {
        // Counts are stored even for hidden tabs so selectBottom can show the right empty state
        // later; Excel reporting 0 while PDF is selected only updates tabCounts[3].
        tabCounts[tab] = count;
        if (tab == binding.tablayout.getSelectedTabPosition() && currentBottom != tools) {
            showEmpty(count);
        }
    }

    private void showEmpty(int count) {
        binding.emptyList.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    private void openSortMenu() {
        PopupMenu popupMenu = new PopupMenu(this, binding.sortBy);
        popupMenu.getMenuInflater().inflate(R.menu.menu_sort_document, popupMenu.getMenu());
        // Both direction items are checked from sortUp and the type item from sortType, so the
        // menu opens showing the current state.
        popupMenu.getMenu().findItem(R.id.sort_up).setChecked(sortUp);
        popupMenu.getMenu().findItem(R.id.sort_down).setChecked(!sortUp);
        popupMenu.getMenu().findItem(sortType.equals(DocumentAdapter.name) ? R.id.sort_name
                : sortType.equals(DocumentAdapter.size) ? R.id.sort_size : R.id.sort_modified).setChecked(true);
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.sort_up || id == R.id.sort_down) {
                // A direction choice acts only when it differs from sortUp; choosing the current
                // one returns without a reload.
                if ((id == R.id.sort_up) != sortUp) changeUpDown();
                return true;
            }
            String type;
            if (id == R.id.sort_name) type = DocumentAdapter.name;
            else if (id == R.id.sort_size) type = DocumentAdapter.size;
            else type = DocumentAdapter.modified;
            sortType = type;
            binding.sortBy.setText(item.getTitle());
            // Every fragment gets the same type so all five tabs sort alike, then one
            // reloadFragments rebuilds them.
            allOfficeFragment.setConditionType(type);
            pdfFragment.setConditionType(type);
            wordFragment.setConditionType(type);
            excelFragment.setConditionType(type);
            powerPointFragment.setConditionType(type);
            reloadFragments();
            return true;
        });
        popupMenu.show();
    }

    private void changeUpDown() {
        // All five are flipped together so the tabs never disagree in direction.
        allOfficeFragment.changeUpDown();
        pdfFragment.changeUpDown();
        wordFragment.changeUpDown();
        excelFragment.changeUpDown();
        powerPointFragment.changeUpDown();
        reloadFragments();
    }

    /**
     * The adapters only store the new order; the caller rebuilds the lists once for all of them.
     * "Up" is A-Z, smallest and newest first, as the adapters pair them.
     */
    @Override
    public void onChangeSortCondition(int condition) {
        sortUp = condition == DocumentAdapter.A_Z || condition == DocumentAdapter.SMALLEST
                || condition == DocumentAdapter.LAST_MODIFIED;
        // The adjust icon keeps rotation 0 for ascending and is turned 180 degrees for descending.
        binding.adjust.setRotation(sortUp ? 0f : 180f);
    }

    @Override
    public void onClickDocument(@NonNull DocumentFile documentFile, int position) {
        // The result launcher is passed along so the viewer's answer reaches the handler
        // registered above.
        MyUtils.Companion.openFile(this, documentFile, resultLauncher, null, null, false);
    }

    @Override
    public void onClickMenu(int position, @NonNull DocumentFile documentFile, @NonNull DocumentAdapter adapter) {
        // A dialog anchored to the bottom; each action dismisses it before acting.
        Dialog dialog = createDialog(R.layout.dialog_document_action_menu, Gravity.BOTTOM);
        ImageView icon = dialog.findViewById(R.id.document_icon);
        TextView name = dialog.findViewById(R.id.document_file_name);
        TextView info = dialog.findViewById(R.id.document_file_info);
        int type = documentFile.getFileType();
        // A protected file always gets the lock icon; otherwise type 0 gives pdf, 1 doc, 2 xls and
        // any other value ppt.
        icon.setImageResource(documentFile.getHasPassword() ? R.drawable.lock_document
                : type == 0 ? R.drawable.pdf : type == 1 ? R.drawable.doc : type == 2 ? R.drawable.xls : R.drawable.ppt);
        name.setText(documentFile.getFileName());
        info.setText(documentFile.getLastModified() + " | " + documentFile.getFileSize());
        dialog.findViewById(R.id.rename).setOnClickListener(v -> {
            dialog.dismiss();
            openRenameDialog(position, documentFile, adapter);
        });
        dialog.findViewById(R.id.delete).setOnClickListener(v -> {
            dialog.dismiss();
            openDeleteDialog(position, documentFile, adapter);
        });
        dialog.findViewById(R.id.share).setOnClickListener(v -> {
            dialog.dismiss();
            // The authority is the package name plus ".provider", which must match the
            // FileProvider declared for the app; the read grant lets the receiving app open the
            // content URI.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", documentFile.getFile());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.share_with)));
        });
        dialog.show();
    }

    private void openRenameDialog(int position, DocumentFile documentFile, DocumentAdapter adapter) {
        Dialog dialog = createDialog(R.layout.dialog_rename, Gravity.CENTER);
        TextView title = dialog.findViewById(R.id.title);
        EditText newName = dialog.findViewById(R.id.new_name);
        title.setText(R.string.rename);
        newName.setText(documentFile.getFileName());
        int dot = documentFile.getFileName().lastIndexOf('.');
        // The cursor goes before the extension: for "report.pdf" the dot is at 6, so typing starts
        // after "report"; a name without a dot gets the cursor at the end.
        newName.setSelection(dot >= 0 ? dot : newName.getText().length());
        newName.requestFocus();
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.rename).setOnClickListener(v -> {
            String name = newName.getText().toString().trim();
            // An empty or unchanged name just closes the dialog without touching the file.
            if (name.isEmpty() || name.equals(documentFile.getFileName())) {
                dialog.dismiss();
                return;
            }
            dialog.dismiss();
            // A file of that name already in the same folder counts as failure, and renameDocument
            // is not called at all in that case.
            if (new File(documentFile.getFile().getParentFile(), name).exists()
                    || !ManageDocumentFiles.Companion.renameDocument(documentFile.getFileType(), documentFile.getFile(), name)) {
                Toast.makeText(this, R.string.rename_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            // The adapter updates the row only after the rename on disk succeeded.
            adapter.rename(position, name);
        });
        dialog.show();
    }

    private void openDeleteDialog(int position, DocumentFile documentFile, DocumentAdapter adapter) {
        Dialog dialog = createDialog(R.layout.dialog_confirm, Gravity.CENTER);
        TextView title = dialog.findViewById(R.id.title);
        TextView name = dialog.findViewById(R.id.file_name);
        TextView confirm = dialog.findViewById(R.id.confirm);
        title.setText(R.string.delete_confirm);
        name.setText(documentFile.getFileName());
        confirm.setText(R.string.delete);
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            // Deletion goes through ManageDocumentFiles with the file type; on failure the row
            // stays and a toast shows.
            if (!ManageDocumentFiles.Companion.deleteDocument(documentFile.getFileType(), documentFile.getFile())) {
                Toast.makeText(this, R.string.delete_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            adapter.delete(position, documentFile);
            // After deleting, the selected tab's count is refreshed from this adapter so the empty
            // view appears once the last file is gone.
            updateUIAfterLoadData(binding.tablayout.getSelectedTabPosition(), adapter.getItemCount());
        });
        dialog.show();
    }

    private void openThemeDialog() {
        DialogAppThemeBinding themeBinding = DialogAppThemeBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(themeBinding.getRoot());
        setUpWindow(dialog, Gravity.CENTER);
        // A one-element array holds the choice so the click lambdas can change it; when nothing is
        // stored the theme defaults to follow-system.
        String[] theme = {App.Companion.getDefaultMMKV().decodeString(Constants.THEME, Constants.THEME_FOLLOW_SYSTEM)};
        TextView[] options = {themeBinding.light, themeBinding.dark, themeBinding.systemDefault};
        String[] values = {Constants.THEME_LIGHT, Constants.THEME_DARK, Constants.THEME_FOLLOW_SYSTEM};
        Runnable showChoice = () -> {
            for (int i = 0; i < options.length; i++) {
                // System default is also marked for any stored value that is neither light nor
                // dark, so an unknown string highlights option 2.
                boolean chosen = values[i].equals(theme[0]) || (i == 2 && !values[0].equals(theme[0]) && !values[1].equals(theme[0]));
                options[i].setSelected(chosen);
                options[i].setTextColor(ContextCompat.getColor(this, chosen ? R.color.primary : R.color.neutral));
            }
        };
        for (int i = 0; i < options.length; i++) {
            String value = values[i];
            options[i].setOnClickListener(v -> {
                theme[0] = value;
                showChoice.run();
            });
        }
        showChoice.run();
        themeBinding.confirm.setOnClickListener(v -> {
            dialog.dismiss();
            // The theme is applied only on confirm; tapping options just moves the highlight.
            MyUtils.Companion.setAppTheme(theme[0]);
        });
        dialog.show();
    }

    private void openImageToPdf(boolean scan) {
        Intent intent = new Intent(this, ListImagePdfActivity.class);
        // True for the scan button and false for image to PDF; both open the same workspace.
        intent.putExtra("clickButtonScan", scan);
        startActivity(intent);
    }

    private void openPdfTool(String tool) {
        Intent intent = new Intent(this, ListConvertFilesActivity.class);
        // The picker reads this as its tool and falls back to merge when it is absent.
        intent.putExtra(Constants.PDF_TOOL, tool);
        startActivity(intent);
    }

    /**
     * Shared by the action menu, rename and delete dialogs: no title, full width, transparent
     * background and the given gravity.
     */
    private Dialog createDialog(int layout, int gravity) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        setUpWindow(dialog, gravity);
        return dialog;
    }

    private void setUpWindow(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        // Without a window the dialog keeps its default size, background and gravity.
        if (window == null) return;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
    }

    public int getHome() {
        return home;
    }

    public int getRecent() {
        return recent;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getTools() {
        return tools;
    }

    public int getCurrentBottom() {
        return currentBottom;
    }

    public int getOldCurrentBottom() {
        return oldCurrentBottom;
    }

    /**
     * Already trimmed and lowercased by the search watcher.
     */
    public String getSearch() {
        return search;
    }

    public int getLayoutCustomNative() {
        return layoutCustomNative;
    }

    public int getLayoutAdPlaceHolder() {
        return layoutAdPlaceHolder;
    }

    public AperoAdPlacer.Listener getListener() {
        return listener;
    }
}
