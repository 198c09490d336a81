/*
 * Connects layout resource ids, root-view tag strings and binding objects for the data binding
 * runtime. getDataBinder takes a layout id and that layout's inflated root view and returns its
 * binding, mostly through the binding class's static bind method. For two layouts that also exist
 * in an sw600dp variant, it reads the root view's tag to choose between two implementation
 * classes. getLayoutId works the other way, turning a tag string into a layout id by switching on
 * the string's hash code and then confirming with equals, and convertBrIdToString names a bindable
 * property id from a fixed table. The only shared state is that static table, so the methods can
 * be called in any order.
 */
package android.databinding;

import android.view.View;

/**
 * Holds no instance fields, so every instance gives the same answers and one instance can serve
 * every lookup.
 */
class DataBinderMapper {
    /**
     * Static package-visible constant with value 16; any class in android.databinding can read it
     * without an instance.
     */
    final static int TARGET_MIN_SDK = 16;
    /**
     * Takes no arguments and sets nothing, because all lookups use only their parameters, R.layout
     * constants and the static table below.
     */
    public DataBinderMapper() {
    }

    /**
     * Precondition: view is the root of a layout inflated from layoutId, because each branch hands
     * that view straight to the binding for that layout. Ids not listed return null instead of
     * throwing, while the two tag-checked layouts throw when the tag is missing or unexpected.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Each R.layout reference is used as a case label, so each must be a compile-time constant
        // int; every case ends in a return or a throw, so no case falls through into the next one.
        switch(layoutId) {
                // For example, a layoutId equal to R.layout.activity_image_load hands the view and
                // component to ActivityImageLoadBinding.bind, and whatever that returns becomes
                // the result.
                case net.garvedex.beautychance.R.layout.activity_image_load:
                    return net.garvedex.beautychance.databinding.ActivityImageLoadBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.activity_login:
                    return net.garvedex.beautychance.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.activity_main:
                    return net.garvedex.beautychance.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.activity_splash:
                    return net.garvedex.beautychance.databinding.ActivitySplashBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.activity_terms:
                    return net.garvedex.beautychance.databinding.ActivityTermsBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_add_appointment_master:
                    return net.garvedex.beautychance.databinding.DialogAddAppointmentMasterBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_add_appointment_user:
                    return net.garvedex.beautychance.databinding.DialogAddAppointmentUserBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_confirm_delete:
                    return net.garvedex.beautychance.databinding.DialogConfirmDeleteBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_fragment_add_feed:
                    return net.garvedex.beautychance.databinding.DialogFragmentAddFeedBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_fragment_add_feedback:
                    return net.garvedex.beautychance.databinding.DialogFragmentAddFeedbackBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_fragment_add_portfolio_item:
                    return net.garvedex.beautychance.databinding.DialogFragmentAddPortfolioItemBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_fragment_add_price:
                    return net.garvedex.beautychance.databinding.DialogFragmentAddPriceBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_master_from_user:
                    return net.garvedex.beautychance.databinding.DialogMasterFromUserBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_user_confirmation:
                    return net.garvedex.beautychance.databinding.DialogUserConfirmationBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.dialog_worktype_selection:
                    return net.garvedex.beautychance.databinding.DialogWorktypeSelectionBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.drawer_header:
                    return net.garvedex.beautychance.databinding.DrawerHeaderBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_add_exist_master:
                    return net.garvedex.beautychance.databinding.FragmentAddExistMasterBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_authorization:
                    return net.garvedex.beautychance.databinding.FragmentAuthorizationBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_cabinet:
                    return net.garvedex.beautychance.databinding.FragmentCabinetBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_cabinet_appointments:
                    return net.garvedex.beautychance.databinding.FragmentCabinetAppointmentsBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_contacts:
                    return net.garvedex.beautychance.databinding.FragmentContactsBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_feed:
                    return net.garvedex.beautychance.databinding.FragmentFeedBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_feedback:
                    return net.garvedex.beautychance.databinding.FragmentFeedbackBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_feeds_and_nail_root:
                    return net.garvedex.beautychance.databinding.FragmentFeedsAndNailRootBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_image_load:
                    return net.garvedex.beautychance.databinding.FragmentImageLoadBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_map:
                    return net.garvedex.beautychance.databinding.FragmentMapBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_master_app_mine:
                    return net.garvedex.beautychance.databinding.FragmentMasterAppMineBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_master_appointments:
                    return net.garvedex.beautychance.databinding.FragmentMasterAppointmentsBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_masters_studio:
                    return net.garvedex.beautychance.databinding.FragmentMastersStudioBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_nails:
                    return net.garvedex.beautychance.databinding.FragmentNailsBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_notifications:
                    return net.garvedex.beautychance.databinding.FragmentNotificationsBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_payment:
                    return net.garvedex.beautychance.databinding.FragmentPaymentBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_portfolio:
                    return net.garvedex.beautychance.databinding.FragmentPortfolioBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_prices:
                    return net.garvedex.beautychance.databinding.FragmentPricesBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_profile:
                    return net.garvedex.beautychance.databinding.FragmentProfileBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_profile_setup:
                    return net.garvedex.beautychance.databinding.FragmentProfileSetupBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_role_selection:
                    return net.garvedex.beautychance.databinding.FragmentRoleSelectionBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_schedule:
                    return net.garvedex.beautychance.databinding.FragmentScheduleBinding.bind(view, bindingComponent);
                // Braces give this case its own scope for the local tag, which the
                // list_item_profile_schedule_edit case declares again; without a block both
                // declarations would share the switch scope and fail to compile.
                case net.garvedex.beautychance.R.layout.fragment_schedule_studio: {
                    // One layout id covers both the default and the sw600dp resource, so the root
                    // view's tag is the only thing that tells which of the two inflated views this
                    // is.
                    final Object tag = view.getTag();
                    // A null tag cannot be matched to either variant, so this throws instead of
                    // guessing an implementation or returning null.
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    // The hash narrows the tag to one candidate string cheaply; the equals inside
                    // each case is still needed because two different strings can have the same
                    // hashCode.
                    switch(tag.hashCode()) {
                        // This label is the same number getLayoutId uses for
                        // "layout/fragment_schedule_studio_0", so if the tag string changes, both
                        // labels must change to its new hash.
                        case -1434093947: {
                            if(tag.equals("layout/fragment_schedule_studio_0")) {
                                // The default-resource tag gets FragmentScheduleStudioBindingImpl,
                                // built directly through its constructor rather than a static
                                // bind.
                                return new net.garvedex.beautychance.databinding.FragmentScheduleStudioBindingImpl(bindingComponent, view);
                            }
                            // Reached when some other string happens to share this hash; it throws
                            // rather than falling through to the sw600dp check.
                            throw new IllegalArgumentException("The tag for fragment_schedule_studio is invalid. Received: " + tag);
                        }
                        // This label matches the hash of
                        // "layout-sw600dp/fragment_schedule_studio_0", the same value getLayoutId
                        // switches on for that tag.
                        case 1277649620: {
                            if(tag.equals("layout-sw600dp/fragment_schedule_studio_0")) {
                                // The sw600dp tag gets the separate Sw600dpImpl class, so the two
                                // resource variants are never bound by the same implementation.
                                return new net.garvedex.beautychance.databinding.FragmentScheduleStudioBindingSw600dpImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_schedule_studio is invalid. Received: " + tag);
                        }
                    }
                    // Any tag whose hash matches neither label ends here; for example
                    // "layout/fragment_schedule_0", whose hash getLayoutId lists as 434656114,
                    // fits neither case and causes this exception.
                    throw new IllegalArgumentException("The tag for fragment_schedule_studio is invalid. Received: " + tag);
                }
                case net.garvedex.beautychance.R.layout.fragment_services:
                    return net.garvedex.beautychance.databinding.FragmentServicesBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_settings:
                    return net.garvedex.beautychance.databinding.FragmentSettingsBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_splash:
                    return net.garvedex.beautychance.databinding.FragmentSplashBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.fragment_user_profile:
                    return net.garvedex.beautychance.databinding.FragmentUserProfileBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.header_user_profile:
                    return net.garvedex.beautychance.databinding.HeaderUserProfileBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_feed_item:
                    return net.garvedex.beautychance.databinding.ListFeedItemBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_image_load:
                    return net.garvedex.beautychance.databinding.ListImageLoadBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_add_exist_master:
                    return net.garvedex.beautychance.databinding.ListItemAddExistMasterBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_appointment_user:
                    return net.garvedex.beautychance.databinding.ListItemAppointmentUserBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_contacts:
                    return net.garvedex.beautychance.databinding.ListItemContactsBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_feedback:
                    return net.garvedex.beautychance.databinding.ListItemFeedbackBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_location_chooser:
                    return net.garvedex.beautychance.databinding.ListItemLocationChooserBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_master_appointment:
                    return net.garvedex.beautychance.databinding.ListItemMasterAppointmentBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_masters:
                    return net.garvedex.beautychance.databinding.ListItemMastersBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_masters_spinner:
                    return net.garvedex.beautychance.databinding.ListItemMastersSpinnerBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_pagination_progress_bar:
                    return net.garvedex.beautychance.databinding.ListItemPaginationProgressBarBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_portfolio:
                    return net.garvedex.beautychance.databinding.ListItemPortfolioBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_portfolio_photo:
                    return net.garvedex.beautychance.databinding.ListItemPortfolioPhotoBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_price:
                    return net.garvedex.beautychance.databinding.ListItemPriceBinding.bind(view, bindingComponent);
                // Like fragment_schedule_studio, this layout has a default and an sw600dp resource
                // under one id, so the view tag picks the implementation; the braces again keep
                // this tag local to the block.
                case net.garvedex.beautychance.R.layout.list_item_profile_schedule_edit: {
                    final Object tag = view.getTag();
                    // A view with no tag cannot be told apart as default or sw600dp, so the lookup
                    // stops with a RuntimeException.
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    switch(tag.hashCode()) {
                        // This hash is the one getLayoutId uses for
                        // "layout/list_item_profile_schedule_edit_0"; the two switches must stay
                        // in step whenever the tag string changes.
                        case -490856323: {
                            if(tag.equals("layout/list_item_profile_schedule_edit_0")) {
                                // A default-folder tag builds
                                // ListItemProfileScheduleEditBindingImpl through its constructor
                                // with the given component and view.
                                return new net.garvedex.beautychance.databinding.ListItemProfileScheduleEditBindingImpl(bindingComponent, view);
                            }
                            // The hash matched but the text did not, which means a collision with
                            // an unrelated string; it is rejected, not passed to the sw600dp
                            // branch.
                            throw new IllegalArgumentException("The tag for list_item_profile_schedule_edit is invalid. Received: " + tag);
                        }
                        // This label is the hash of
                        // "layout-sw600dp/list_item_profile_schedule_edit_0", also listed in
                        // getLayoutId.
                        case -36205234: {
                            if(tag.equals("layout-sw600dp/list_item_profile_schedule_edit_0")) {
                                // The sw600dp tag gets
                                // ListItemProfileScheduleEditBindingSw600dpImpl, a different class
                                // from the default-folder binding.
                                return new net.garvedex.beautychance.databinding.ListItemProfileScheduleEditBindingSw600dpImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for list_item_profile_schedule_edit is invalid. Received: " + tag);
                        }
                    }
                    // Tags whose hash fits neither label, such as a tag from another layout, throw
                    // here rather than returning null.
                    throw new IllegalArgumentException("The tag for list_item_profile_schedule_edit is invalid. Received: " + tag);
                }
                case net.garvedex.beautychance.R.layout.list_item_purchase:
                    return net.garvedex.beautychance.databinding.ListItemPurchaseBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_schedule_edit_setup:
                    return net.garvedex.beautychance.databinding.ListItemScheduleEditSetupBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_schedule_menu_setup:
                    return net.garvedex.beautychance.databinding.ListItemScheduleMenuSetupBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_schedule_tab:
                    return net.garvedex.beautychance.databinding.ListItemScheduleTabBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_services:
                    return net.garvedex.beautychance.databinding.ListItemServicesBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_splash:
                    return net.garvedex.beautychance.databinding.ListItemSplashBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_item_worktype_multi:
                    return net.garvedex.beautychance.databinding.ListItemWorktypeMultiBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.list_nail_works_item:
                    return net.garvedex.beautychance.databinding.ListNailWorksItemBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.tab_schedule_layout:
                    return net.garvedex.beautychance.databinding.TabScheduleLayoutBinding.bind(view, bindingComponent);
                case net.garvedex.beautychance.R.layout.view_master_map_info_window:
                    return net.garvedex.beautychance.databinding.ViewMasterMapInfoWindowBinding.bind(view, bindingComponent);
        }
        // Unknown layout ids, including ones from another module's R class, fall out of the switch
        // and get null, which leaves the caller to decide how to handle a missing mapping.
        return null;
    }

    /**
     * Returns null for every layout id and every array, so no layout in this mapper is ever bound
     * from several root views at once.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a root-view tag string into its layout id; null or unrecognised tags give 0, which
     * callers can test as no match. Both variants of a layout map to one id:
     * "layout/fragment_schedule_studio_0" and "layout-sw600dp/fragment_schedule_studio_0" both
     * return R.layout.fragment_schedule_studio.
     */
    int getLayoutId(String tag) {
        // The null check comes first because tag.hashCode() below would throw a
        // NullPointerException on a null tag.
        if (tag == null) {
            return 0;
        }
        // The hash is computed once and used as the switch key; the case labels are the hashCode
        // values of the tag strings they then compare with equals.
        final int code = tag.hashCode();
        // Labels run in ascending order of hash. Adding a layout means adding a label equal to the
        // new tag's hashCode plus an equals check, and tags that share a hash would have to share
        // one label with two equals checks.
        switch(code) {
            case -2121138532: {
                // The equals check rejects any other string with the same hash, so only the exact
                // tag text returns this layout id.
                if(tag.equals("layout/list_item_portfolio_photo_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_portfolio_photo;
                }
                // On a hash collision the case breaks out of the switch and ends at the final
                // return 0, unlike getDataBinder, which throws in that situation.
                break;
            }
            case -2087630633: {
                if(tag.equals("layout/list_image_load_0")) {
                    return net.garvedex.beautychance.R.layout.list_image_load;
                }
                break;
            }
            case -2086001224: {
                if(tag.equals("layout/fragment_master_appointments_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_master_appointments;
                }
                break;
            }
            case -2029441648: {
                if(tag.equals("layout/fragment_user_profile_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_user_profile;
                }
                break;
            }
            case -2003146099: {
                if(tag.equals("layout/activity_terms_0")) {
                    return net.garvedex.beautychance.R.layout.activity_terms;
                }
                break;
            }
            case -1899968490: {
                if(tag.equals("layout/fragment_cabinet_appointments_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_cabinet_appointments;
                }
                break;
            }
            case -1798388925: {
                if(tag.equals("layout/dialog_add_appointment_master_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_add_appointment_master;
                }
                break;
            }
            case -1756612687: {
                if(tag.equals("layout/dialog_fragment_add_feedback_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_fragment_add_feedback;
                }
                break;
            }
            case -1721957362: {
                if(tag.equals("layout/list_nail_works_item_0")) {
                    return net.garvedex.beautychance.R.layout.list_nail_works_item;
                }
                break;
            }
            case -1539502808: {
                if(tag.equals("layout/list_item_splash_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_splash;
                }
                break;
            }
            case -1435807731: {
                if(tag.equals("layout/fragment_payment_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_payment;
                }
                break;
            }
            // Same hash and string as the default branch in getDataBinder's
            // fragment_schedule_studio block; the two places must agree or a tag would resolve
            // here but fail to bind there.
            case -1434093947: {
                if(tag.equals("layout/fragment_schedule_studio_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_schedule_studio;
                }
                break;
            }
            case -1401324948: {
                if(tag.equals("layout/dialog_add_appointment_user_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_add_appointment_user;
                }
                break;
            }
            case -1278376047: {
                if(tag.equals("layout/list_item_schedule_edit_setup_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_schedule_edit_setup;
                }
                break;
            }
            case -1182726727: {
                if(tag.equals("layout/fragment_feed_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_feed;
                }
                break;
            }
            case -1109966094: {
                if(tag.equals("layout/list_item_location_chooser_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_location_chooser;
                }
                break;
            }
            case -819662091: {
                if(tag.equals("layout/fragment_master_app_mine_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_master_app_mine;
                }
                break;
            }
            case -743356893: {
                if(tag.equals("layout/fragment_add_exist_master_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_add_exist_master;
                }
                break;
            }
            case -739742284: {
                if(tag.equals("layout/tab_schedule_layout_0")) {
                    return net.garvedex.beautychance.R.layout.tab_schedule_layout;
                }
                break;
            }
            case -603030663: {
                if(tag.equals("layout/fragment_services_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_services;
                }
                break;
            }
            case -552313505: {
                if(tag.equals("layout/list_item_services_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_services;
                }
                break;
            }
            case -537720346: {
                if(tag.equals("layout/list_item_schedule_menu_setup_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_schedule_menu_setup;
                }
                break;
            }
            // Default-folder tag for list_item_profile_schedule_edit; its sw600dp partner further
            // down returns the same layout id.
            case -490856323: {
                if(tag.equals("layout/list_item_profile_schedule_edit_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_profile_schedule_edit;
                }
                break;
            }
            case -447438621: {
                if(tag.equals("layout/fragment_map_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_map;
                }
                break;
            }
            case -443571470: {
                if(tag.equals("layout/list_item_masters_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_masters;
                }
                break;
            }
            case -407348825: {
                if(tag.equals("layout/drawer_header_0")) {
                    return net.garvedex.beautychance.R.layout.drawer_header;
                }
                break;
            }
            case -376464594: {
                if(tag.equals("layout/list_item_schedule_tab_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_schedule_tab;
                }
                break;
            }
            case -259993762: {
                if(tag.equals("layout/fragment_role_selection_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_role_selection;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return net.garvedex.beautychance.R.layout.activity_login;
                }
                break;
            }
            case -176428606: {
                if(tag.equals("layout/fragment_splash_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_splash;
                }
                break;
            }
            case -172599693: {
                if(tag.equals("layout/header_user_profile_0")) {
                    return net.garvedex.beautychance.R.layout.header_user_profile;
                }
                break;
            }
            case -128475002: {
                if(tag.equals("layout/activity_image_load_0")) {
                    return net.garvedex.beautychance.R.layout.activity_image_load;
                }
                break;
            }
            case -54146577: {
                if(tag.equals("layout/fragment_notifications_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_notifications;
                }
                break;
            }
            // The sw600dp tag maps to the same id as the default tag above, so the layout id alone
            // can never tell the two variants apart, which is why getDataBinder reads the tag
            // again.
            case -36205234: {
                if(tag.equals("layout-sw600dp/list_item_profile_schedule_edit_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_profile_schedule_edit;
                }
                break;
            }
            case -25239574: {
                if(tag.equals("layout/list_item_price_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_price;
                }
                break;
            }
            case 306994252: {
                if(tag.equals("layout/list_item_masters_spinner_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_masters_spinner;
                }
                break;
            }
            case 328463912: {
                if(tag.equals("layout/dialog_user_confirmation_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_user_confirmation;
                }
                break;
            }
            case 350980585: {
                if(tag.equals("layout/list_feed_item_0")) {
                    return net.garvedex.beautychance.R.layout.list_feed_item;
                }
                break;
            }
            case 389708516: {
                if(tag.equals("layout/fragment_nails_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_nails;
                }
                break;
            }
            case 408206671: {
                if(tag.equals("layout/fragment_portfolio_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_portfolio;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return net.garvedex.beautychance.R.layout.activity_main;
                }
                break;
            }
            case 434656114: {
                if(tag.equals("layout/fragment_schedule_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_schedule;
                }
                break;
            }
            case 474825445: {
                if(tag.equals("layout/fragment_image_load_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_image_load;
                }
                break;
            }
            case 580668133: {
                if(tag.equals("layout/fragment_prices_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_prices;
                }
                break;
            }
            case 810537695: {
                if(tag.equals("layout/dialog_fragment_add_price_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_fragment_add_price;
                }
                break;
            }
            case 860906028: {
                if(tag.equals("layout/list_item_appointment_user_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_appointment_user;
                }
                break;
            }
            case 866059783: {
                if(tag.equals("layout/view_master_map_info_window_0")) {
                    return net.garvedex.beautychance.R.layout.view_master_map_info_window;
                }
                break;
            }
            case 983665926: {
                if(tag.equals("layout/list_item_worktype_multi_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_worktype_multi;
                }
                break;
            }
            case 1030165223: {
                if(tag.equals("layout/list_item_pagination_progress_bar_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_pagination_progress_bar;
                }
                break;
            }
            case 1042779424: {
                if(tag.equals("layout/fragment_feeds_and_nail_root_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_feeds_and_nail_root;
                }
                break;
            }
            case 1113203978: {
                if(tag.equals("layout/dialog_fragment_add_feed_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_fragment_add_feed;
                }
                break;
            }
            case 1117800958: {
                if(tag.equals("layout/fragment_settings_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_settings;
                }
                break;
            }
            case 1159578363: {
                if(tag.equals("layout/dialog_worktype_selection_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_worktype_selection;
                }
                break;
            }
            case 1186231616: {
                if(tag.equals("layout/fragment_authorization_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_authorization;
                }
                break;
            }
            case 1247386198: {
                if(tag.equals("layout/dialog_fragment_add_portfolio_item_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_fragment_add_portfolio_item;
                }
                break;
            }
            case 1261609518: {
                if(tag.equals("layout/fragment_contacts_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_contacts;
                }
                break;
            }
            // The sw600dp tag for fragment_schedule_studio resolves to the same id as
            // "layout/fragment_schedule_studio_0", matching the second hash label in
            // getDataBinder.
            case 1277649620: {
                if(tag.equals("layout-sw600dp/fragment_schedule_studio_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_schedule_studio;
                }
                break;
            }
            case 1312326676: {
                if(tag.equals("layout/list_item_contacts_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_contacts;
                }
                break;
            }
            case 1330828718: {
                if(tag.equals("layout/fragment_profile_setup_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_profile_setup;
                }
                break;
            }
            case 1469953346: {
                if(tag.equals("layout/list_item_purchase_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_purchase;
                }
                break;
            }
            case 1542042591: {
                if(tag.equals("layout/fragment_cabinet_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_cabinet;
                }
                break;
            }
            case 1556210185: {
                if(tag.equals("layout/list_item_add_exist_master_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_add_exist_master;
                }
                break;
            }
            case 1573928931: {
                if(tag.equals("layout/activity_splash_0")) {
                    return net.garvedex.beautychance.R.layout.activity_splash;
                }
                break;
            }
            case 1586084422: {
                if(tag.equals("layout/dialog_master_from_user_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_master_from_user;
                }
                break;
            }
            case 1715165599: {
                if(tag.equals("layout/fragment_masters_studio_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_masters_studio;
                }
                break;
            }
            case 1772431584: {
                if(tag.equals("layout/fragment_feedback_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_feedback;
                }
                break;
            }
            case 1787838787: {
                if(tag.equals("layout/list_item_master_appointment_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_master_appointment;
                }
                break;
            }
            case 1823148742: {
                if(tag.equals("layout/list_item_feedback_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_feedback;
                }
                break;
            }
            case 1860709229: {
                if(tag.equals("layout/dialog_confirm_delete_0")) {
                    return net.garvedex.beautychance.R.layout.dialog_confirm_delete;
                }
                break;
            }
            case 1940278000: {
                if(tag.equals("layout/fragment_profile_0")) {
                    return net.garvedex.beautychance.R.layout.fragment_profile;
                }
                break;
            }
            case 1980438569: {
                if(tag.equals("layout/list_item_portfolio_0")) {
                    return net.garvedex.beautychance.R.layout.list_item_portfolio;
                }
                break;
            }
        }
        // Reached for any tag whose hash fits no label or whose text failed the equals check, for
        // example "layout/unknown_0", which gives 0.
        return 0;
    }

    /**
     * Looks up the property name stored at index localId in the static table. With the 42 entries
     * below, 0 gives "_all", 2 gives "appointment", 41 gives "view", and 42 or -1 give null.
     */
    String convertBrIdToString(int localId) {
        // Both bounds are checked because a negative index or one at or past the length would make
        // the array access throw ArrayIndexOutOfBoundsException; out-of-range ids return null
        // instead.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        return null;
    }

    /**
     * Nested holder class, so the JVM builds the sKeys array only when it is first read, which
     * here happens on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * Index is the property id: entries are in alphabetical order and each position is the id
         * looked up, so inserting or removing a name shifts every later id; "_all" sits at index
         * 0.
         */
        static String[] sKeys = new String[]{
            "_all",
            "activity",
            "appointment",
            "auth",
            "category",
            "changeStudio",
            "chooseMaster",
            "chooseMode",
            "deleteEvent",
            "dialogType",
            "endDates",
            "event",
            "eventDelegate",
            "eventHandler",
            "events",
            "feed",
            "feedback",
            "fromStudio",
            "image",
            "isCheck",
            "isChecked",
            "isMe",
            "isStudio",
            "location",
            "master",
            "me",
            "nailWork",
            "porfolio",
            "portfolio",
            "portfolioitem",
            "position",
            "price",
            "purchaseItem",
            "service",
            "serviceId",
            "startDates",
            "stub",
            "studioChanging",
            "studioId",
            "user",
            "userId",
            "view"};
    }
}
