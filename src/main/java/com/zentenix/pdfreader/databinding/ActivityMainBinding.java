/*
 * Binds the activity_main layout by turning the inflated view tree into an object whose final
 * fields hold each required child view, typed as the layout declares it. Callers either call
 * inflate, which inflates the layout and passes its root to bind, or call bind directly on a tree
 * they already inflated. bind looks up every id in a fixed order, returns only when all of them
 * are found, and otherwise throws a NullPointerException naming the first id it could not find.
 * Once built, the object never changes, so its view references stay fixed for as long as the
 * caller keeps it.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.zentenix.pdfreader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding so getRoot can hand the layout's top view to setContentView or to a
 * parent, while the public fields give typed access to the children without any findViewById
 * calls. Instances can only be made through bind, by way of either inflate overload, because the
 * constructor is private, so every field of a returned instance holds a view that was found under
 * the same root.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed only through getRoot; bind casts its
   * argument to ConstraintLayout before storing it here, so the root of activity_main must be that
   * class or bind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adjust;

  /**
   * Typed as the banner ad view class from the ads library, so the view with id ads in the layout
   * must be an instance of that class or of a subclass.
   */
  @NonNull
  public final AperoBannerAdView ads;

  /**
   * Declared as a plain View, so any widget type carrying the ads2 id satisfies the lookup in
   * bind; callers get only the View API through this field.
   */
  @NonNull
  public final View ads2;

  @NonNull
  public final TextView allow;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView appVersion;

  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final ImageView backTools;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView empty;

  @NonNull
  public final LinearLayoutCompat emptyList;

  @NonNull
  public final ConstraintLayout favorite;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final CardView fileManager;

  @NonNull
  public final TextView fileManagerLabel;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ConstraintLayout home;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final CardView imageToPdf;

  @NonNull
  public final TextView imageToPdfLabel;

  @NonNull
  public final CardView language;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final CardView loading;

  @NonNull
  public final TextView lockLabel;

  @NonNull
  public final CardView lockPdf;

  @NonNull
  public final TextView mainFunction;

  @NonNull
  public final TextView mergeLabel;

  @NonNull
  public final CardView mergePdf;

  /**
   * Typed as FrameLayout, so whatever element carries this id in the layout must be a FrameLayout
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final FrameLayout navHostFragmentActivityMain;

  @NonNull
  public final ConstraintLayout noPermission;

  @NonNull
  public final CardView notification;

  @NonNull
  public final TextView notificationLabel;

  /**
   * Like ads2, held as a plain View, so bind accepts any widget class under this id and the field
   * offers only the View API.
   */
  @NonNull
  public final View notifyOff;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final CardView privacyPolicy;

  @NonNull
  public final TextView privacyPolicyLabel;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final CardView rate;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final ConstraintLayout recent;

  @NonNull
  public final ImageView recentIcon;

  @NonNull
  public final TextView recentTitle;

  @NonNull
  public final CardView scanDocument;

  @NonNull
  public final TextView scanLabel;

  /**
   * The only EditText in the binding; the view with the search id must be an EditText or a
   * subclass for the typed lookup to succeed.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CardView share;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final TextView sortBy;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final TextView splitLabel;

  @NonNull
  public final CardView splitPdf;

  @NonNull
  public final TextView support;

  /**
   * Typed as the Material TabLayout, so the element with the tablayout id has to be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final CardView theme;

  @NonNull
  public final TextView themeLabel;

  @NonNull
  public final ConstraintLayout tools;

  @NonNull
  public final ImageView toolsIcon;

  @NonNull
  public final ConstraintLayout toolsLayout;

  @NonNull
  public final TextView toolsTitle;

  @NonNull
  public final ConstraintLayout topBarTools;

  @NonNull
  public final TextView unlockLabel;

  @NonNull
  public final CardView unlockPdf;

  /**
   * Private, so bind is the only place that builds an instance. Its parameters follow the same
   * order as the fields and as the argument list in bind; adding or removing a view means changing
   * the field, this signature, the assignments and that call together.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adjust,
      @NonNull AperoBannerAdView ads, @NonNull View ads2, @NonNull TextView allow,
      @NonNull AppBarLayout appBar, @NonNull CardView appVersion, @NonNull TextView appVersionLabel,
      @NonNull ImageView backTools, @NonNull ConstraintLayout bottom, @NonNull ImageView empty,
      @NonNull LinearLayoutCompat emptyList, @NonNull ConstraintLayout favorite,
      @NonNull ImageView favoriteIcon, @NonNull TextView favoriteTitle,
      @NonNull CardView fileManager, @NonNull TextView fileManagerLabel,
      @NonNull TextView fileName, @NonNull ConstraintLayout home, @NonNull ImageView homeIcon,
      @NonNull TextView homeTitle, @NonNull CardView imageToPdf,
      @NonNull TextView imageToPdfLabel, @NonNull CardView language,
      @NonNull TextView languageLabel, @NonNull CardView loading, @NonNull TextView lockLabel,
      @NonNull CardView lockPdf, @NonNull TextView mainFunction, @NonNull TextView mergeLabel,
      @NonNull CardView mergePdf, @NonNull FrameLayout navHostFragmentActivityMain,
      @NonNull ConstraintLayout noPermission, @NonNull CardView notification,
      @NonNull TextView notificationLabel, @NonNull View notifyOff, @NonNull ImageView premium,
      @NonNull CardView privacyPolicy, @NonNull TextView privacyPolicyLabel,
      @NonNull ProgressBar progressLoading, @NonNull CardView rate, @NonNull TextView rateLabel,
      @NonNull ConstraintLayout recent, @NonNull ImageView recentIcon,
      @NonNull TextView recentTitle, @NonNull CardView scanDocument, @NonNull TextView scanLabel,
      @NonNull EditText search, @NonNull ImageView searchIcon, @NonNull CardView share,
      @NonNull TextView shareLabel, @NonNull TextView sortBy, @NonNull ConstraintLayout sortLayout,
      @NonNull TextView splitLabel, @NonNull CardView splitPdf, @NonNull TextView support,
      @NonNull TabLayout tablayout, @NonNull CardView theme, @NonNull TextView themeLabel,
      @NonNull ConstraintLayout tools, @NonNull ImageView toolsIcon,
      @NonNull ConstraintLayout toolsLayout, @NonNull TextView toolsTitle,
      @NonNull ConstraintLayout topBarTools, @NonNull TextView unlockLabel,
      @NonNull CardView unlockPdf) {
    // Each argument is stored once in a final field, so a binding never points at a different view
    // after it has been constructed.
    this.rootView = rootView;
    this.adjust = adjust;
    this.ads = ads;
    this.ads2 = ads2;
    this.allow = allow;
    this.appBar = appBar;
    this.appVersion = appVersion;
    this.appVersionLabel = appVersionLabel;
    this.backTools = backTools;
    this.bottom = bottom;
    this.empty = empty;
    this.emptyList = emptyList;
    this.favorite = favorite;
    this.favoriteIcon = favoriteIcon;
    this.favoriteTitle = favoriteTitle;
    this.fileManager = fileManager;
    this.fileManagerLabel = fileManagerLabel;
    this.fileName = fileName;
    this.home = home;
    this.homeIcon = homeIcon;
    this.homeTitle = homeTitle;
    this.imageToPdf = imageToPdf;
    this.imageToPdfLabel = imageToPdfLabel;
    this.language = language;
    this.languageLabel = languageLabel;
    this.loading = loading;
    this.lockLabel = lockLabel;
    this.lockPdf = lockPdf;
    this.mainFunction = mainFunction;
    this.mergeLabel = mergeLabel;
    this.mergePdf = mergePdf;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
    this.noPermission = noPermission;
    this.notification = notification;
    this.notificationLabel = notificationLabel;
    this.notifyOff = notifyOff;
    this.premium = premium;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyLabel = privacyPolicyLabel;
    this.progressLoading = progressLoading;
    this.rate = rate;
    this.rateLabel = rateLabel;
    this.recent = recent;
    this.recentIcon = recentIcon;
    this.recentTitle = recentTitle;
    this.scanDocument = scanDocument;
    this.scanLabel = scanLabel;
    this.search = search;
    this.searchIcon = searchIcon;
    this.share = share;
    this.shareLabel = shareLabel;
    this.sortBy = sortBy;
    this.sortLayout = sortLayout;
    this.splitLabel = splitLabel;
    this.splitPdf = splitPdf;
    this.support = support;
    this.tablayout = tablayout;
    this.theme = theme;
    this.themeLabel = themeLabel;
    this.tools = tools;
    this.toolsIcon = toolsIcon;
    this.toolsLayout = toolsLayout;
    this.toolsTitle = toolsTitle;
    this.topBarTools = topBarTools;
    this.unlockLabel = unlockLabel;
    this.unlockPdf = unlockPdf;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without casting it themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for activities: it passes a null parent and false, so the root comes back
   * unattached and the caller usually hands getRoot to setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * with addView. When parent is given but attachToParent is false, parent is only used by the
   * inflater to build layout parameters for the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attaching is requested. That way
    // the returned View is the layout's own root rather than the parent, which is what bind needs
    // to cast to ConstraintLayout and search from.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done here by hand, after inflation, so the root that bind receives is the same
    // object that ends up inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding are one path, so a layout missing any required id fails here with the
    // same exception that a direct bind call would raise.
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_main tree. Each required id is looked up
   * under it in a fixed order. The first lookup that returns null stops the search and leads to
   * the exception below, and the views found before it are discarded.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still holds the id that failed,
    // which is what the error message reports.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break,
    // without nesting; the only way to leave the block normally is the return at its end.
    missingId: {
      // The lookup is generic over the target type, so assigning the result to ImageView makes
      // Java cast it; a view of an unrelated class with this id fails with a ClassCastException
      // rather than a null.
      id = R.id.adjust;
      ImageView adjust = ViewBindings.findChildViewById(rootView, id);
      if (adjust == null) {
        break missingId;
      }

      // From this point on, each lookup follows the same pattern: set id, look it up, and break on
      // null. The order matters only for which missing id gets reported when several are absent.
      id = R.id.ads;
      AperoBannerAdView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.ads2;
      // Because the local is typed View, this check only tests that the id is present, not which
      // widget class carries it.
      View ads2 = ViewBindings.findChildViewById(rootView, id);
      if (ads2 == null) {
        break missingId;
      }

      id = R.id.allow;
      TextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_version;
      CardView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_label;
      TextView appVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLabel == null) {
        break missingId;
      }

      id = R.id.back_tools;
      ImageView backTools = ViewBindings.findChildViewById(rootView, id);
      if (backTools == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.empty;
      ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_list;
      LinearLayoutCompat emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.favorite;
      ConstraintLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.file_manager;
      CardView fileManager = ViewBindings.findChildViewById(rootView, id);
      if (fileManager == null) {
        break missingId;
      }

      id = R.id.file_manager_label;
      TextView fileManagerLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileManagerLabel == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.home;
      ConstraintLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.image_to_pdf;
      CardView imageToPdf = ViewBindings.findChildViewById(rootView, id);
      if (imageToPdf == null) {
        break missingId;
      }

      id = R.id.image_to_pdf_label;
      TextView imageToPdfLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageToPdfLabel == null) {
        break missingId;
      }

      id = R.id.language;
      CardView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_label;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.loading;
      CardView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_label;
      TextView lockLabel = ViewBindings.findChildViewById(rootView, id);
      if (lockLabel == null) {
        break missingId;
      }

      id = R.id.lock_pdf;
      CardView lockPdf = ViewBindings.findChildViewById(rootView, id);
      if (lockPdf == null) {
        break missingId;
      }

      id = R.id.main_function;
      TextView mainFunction = ViewBindings.findChildViewById(rootView, id);
      if (mainFunction == null) {
        break missingId;
      }

      id = R.id.merge_label;
      TextView mergeLabel = ViewBindings.findChildViewById(rootView, id);
      if (mergeLabel == null) {
        break missingId;
      }

      id = R.id.merge_pdf;
      CardView mergePdf = ViewBindings.findChildViewById(rootView, id);
      if (mergePdf == null) {
        break missingId;
      }

      // Only this element's id is checked here; bind does nothing with any fragment it may host,
      // so a fragment placed in it is managed by the caller.
      id = R.id.nav_host_fragment_activity_main;
      FrameLayout navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      id = R.id.no_permission;
      ConstraintLayout noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.notification;
      CardView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_label;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.notify_off;
      View notifyOff = ViewBindings.findChildViewById(rootView, id);
      if (notifyOff == null) {
        break missingId;
      }

      id = R.id.premium;
      ImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      CardView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_policy_label;
      TextView privacyPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLabel == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rate;
      CardView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_label;
      TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateLabel == null) {
        break missingId;
      }

      id = R.id.recent;
      ConstraintLayout recent = ViewBindings.findChildViewById(rootView, id);
      if (recent == null) {
        break missingId;
      }

      id = R.id.recent_icon;
      ImageView recentIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentIcon == null) {
        break missingId;
      }

      id = R.id.recent_title;
      TextView recentTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentTitle == null) {
        break missingId;
      }

      id = R.id.scan_document;
      CardView scanDocument = ViewBindings.findChildViewById(rootView, id);
      if (scanDocument == null) {
        break missingId;
      }

      id = R.id.scan_label;
      TextView scanLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanLabel == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.share;
      CardView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.sort_by;
      TextView sortBy = ViewBindings.findChildViewById(rootView, id);
      if (sortBy == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.split_label;
      TextView splitLabel = ViewBindings.findChildViewById(rootView, id);
      if (splitLabel == null) {
        break missingId;
      }

      id = R.id.split_pdf;
      CardView splitPdf = ViewBindings.findChildViewById(rootView, id);
      if (splitPdf == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.theme;
      CardView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.theme_label;
      TextView themeLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLabel == null) {
        break missingId;
      }

      id = R.id.tools;
      ConstraintLayout tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tools_icon;
      ImageView toolsIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolsIcon == null) {
        break missingId;
      }

      id = R.id.tools_layout;
      ConstraintLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.tools_title;
      TextView toolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolsTitle == null) {
        break missingId;
      }

      id = R.id.top_bar_tools;
      ConstraintLayout topBarTools = ViewBindings.findChildViewById(rootView, id);
      if (topBarTools == null) {
        break missingId;
      }

      id = R.id.unlock_label;
      TextView unlockLabel = ViewBindings.findChildViewById(rootView, id);
      if (unlockLabel == null) {
        break missingId;
      }

      // Last required lookup; reaching the line after it means all of the layout's child views
      // listed in this class were found under rootView.
      id = R.id.unlock_pdf;
      CardView unlockPdf = ViewBindings.findChildViewById(rootView, id);
      if (unlockPdf == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child has been found, so a missing
      // id is reported before a wrong root type would be. The argument order must match the
      // constructor parameters exactly, because several neighbouring arguments share a type and a
      // swap would still compile.
      return new ActivityMainBinding((ConstraintLayout) rootView, adjust, ads, ads2, allow, appBar,
          appVersion, appVersionLabel, backTools, bottom, empty, emptyList, favorite, favoriteIcon,
          favoriteTitle, fileManager, fileManagerLabel, fileName, home, homeIcon, homeTitle,
          imageToPdf, imageToPdfLabel, language, languageLabel, loading, lockLabel, lockPdf,
          mainFunction, mergeLabel, mergePdf, navHostFragmentActivityMain, noPermission,
          notification, notificationLabel, notifyOff, premium, privacyPolicy, privacyPolicyLabel,
          progressLoading, rate, rateLabel, recent, recentIcon, recentTitle, scanDocument,
          scanLabel, search, searchIcon, share, shareLabel, sortBy, sortLayout, splitLabel,
          splitPdf, support, tablayout, theme, themeLabel, tools, toolsIcon, toolsLayout,
          toolsTitle, topBarTools, unlockLabel, unlockPdf);
    }
    // Reached only through a break, so id names the first missing view. getResourceName returns
    // the full package:type/entry form, for example an absent adjust view gives a name of the form
    // com.zentenix.pdfreader:id/adjust.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing required view, so callers see a message such as
    // Missing required view with ID: com.zentenix.pdfreader:id/adjust instead of getting a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
