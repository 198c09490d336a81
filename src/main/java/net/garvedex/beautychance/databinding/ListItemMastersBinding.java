/*
 * Binds one row of a masters list to its views. Six variables are set through typed setters or
 * setVariable; most setters mark a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object's lock and updates only the views whose inputs
 * changed. The master User fills both name texts and the services text and decides the
 * studio-dependent visibility. me, isMe and studioChanging together decide whether the distance
 * views show, chooseMaster toggles the tint overlay, and two inverse listeners copy edits of the
 * name and feedback texts back into the master.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersContract;

public class ListItemMastersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the four views that have layout ids to slots 8 to 11 of the bindings array, after
        // the eight tagged views in slots 0 to 7; mapBindings uses this table to fill those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userImage, 8);
        sViewsWithIds.put(R.id.ratingBar, 9);
        sViewsWithIds.put(R.id.masters_item_remove, 10);
        sViewsWithIds.put(R.id.rating_title, 11);
    }

    @NonNull
    public final TextView distance;
    @NonNull
    public final AppCompatImageView imageDistance;
    @NonNull
    public final View itemTint;
    @NonNull
    public final CardView mainWidget;
    @NonNull
    public final TextView masterName;
    @NonNull
    public final ImageButton mastersItemRemove;
    @NonNull
    public final TextView nameUser;
    @NonNull
    public final RecyclerView portfolioList;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView ratingTitle;
    @NonNull
    public final TextView textFeedback;
    @NonNull
    public final CircleImageView userImage;
    private boolean mChooseMaster;
    /**
     * Only stored: no bit of mDirtyFlags belongs to it and executeBindings never reads it.
     */
    private MastersContract.EventDelegate mEvent;
    private boolean mIsMe;
    private User mMaster;
    private User mMe;
    private boolean mStudioChanging;
    /**
     * Runs when the masterName text changes and writes the new text into the current master's
     * name; with no master set the edit is dropped. It is attached to the view only on a full
     * rebind in executeBindings.
     */
    private InverseBindingListener masterNameTextAttrChanged =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String masterNameTextString = TextViewBindingAdapter.getTextString(masterName);
                    User masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNull = mMaster;

                    boolean masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNullJavaLangObjectNull =
                            (masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNull) != (null);

                    if (masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNullJavaLangObjectNull) {


                        masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNull.setName(masterNameTextString);
                    }
                }
            };
    /**
     * Same write-back for textFeedback, stored as the master's servicesTitle; also dropped when no
     * master is set.
     */
    private InverseBindingListener textFeedbackTextAttrChanged =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textFeedbackTextString = TextViewBindingAdapter.getTextString(textFeedback);
                    User masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNull = mMaster;

                    boolean masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNullJavaLangObjectNull =
                            (masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNull) != (null);

                    if (masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNullJavaLangObjectNull) {

                        masterAndroidDatabindingBeautychanceDataDbProfileUserMasterJavaLangObjectNull.setServicesTitle(textFeedbackTextString);
                    }
                }
            };
    /**
     * Starts with every bit set, so the binding counts as pending before its first pass. Bits 0x1,
     * 0x2, 0x4, 0x10 and 0x20 belong to studioChanging, me, chooseMaster, master and isMe, and
     * 0x40 means a full rebind; higher bits are only set on the local copy inside executeBindings
     * to steer later branches.
     */
    private long mDirtyFlags = -1L;

    public ListItemMastersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 12 views into one array: slots 0 to 7 are found by their binding tags,
        // slots 8 to 11 by the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.distance = (TextView) bindings[4];
        // Only the tag-found views have their tag cleared; the views at slots 8 to 11 were found
        // by id and are left untouched.
        this.distance.setTag(null);
        this.imageDistance = (AppCompatImageView) bindings[3];
        this.imageDistance.setTag(null);
        this.itemTint = (View) bindings[7];
        this.itemTint.setTag(null);
        this.mainWidget = (CardView) bindings[0];
        this.mainWidget.setTag(null);
        this.masterName = (TextView) bindings[2];
        this.masterName.setTag(null);
        this.mastersItemRemove = (ImageButton) bindings[10];
        this.nameUser = (TextView) bindings[1];
        this.nameUser.setTag(null);
        this.portfolioList = (RecyclerView) bindings[6];
        this.portfolioList.setTag(null);
        this.ratingBar = (RatingBar) bindings[9];
        this.ratingTitle = (TextView) bindings[11];
        this.textFeedback = (TextView) bindings[5];
        this.textFeedback.setTag(null);
        this.userImage = (CircleImageView) bindings[8];
        setRootTag(root);
        // Schedules the first pass, so every view gets its value and the text watchers get
        // attached.
        invalidateAll();
    }

    @NonNull
    public static ListItemMastersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemMastersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the list_item_masters layout through DataBindingUtil, which creates this
        // binding class for it.
        return DataBindingUtil.<ListItemMastersBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_item_masters, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemMastersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemMastersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the result; bind throws if the root lacks the
        // expected layout tag.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_item_masters, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemMastersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemMastersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag is the one carried by this layout's root; any other view, or one with
        // no tag, fails here with a RuntimeException.
        if (!"layout/list_item_masters_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMastersBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x40, which each of the masks 0x41, 0x73, 0x50, 0x44
            // and 0x40 contains, so the next pass updates every view.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes an id from BR to its typed setter and returns false for ids this layout does not
        // declare. A null passed for one of the boolean variables fails on unboxing with a
        // NullPointerException.
        switch (variableId) {
            case BR.studioChanging:
                setStudioChanging((boolean) variable);
                break;
            case BR.me:
                setMe((User) variable);
                break;
            case BR.chooseMaster:
                setChooseMaster((boolean) variable);
                break;
            case BR.event:
                setEvent((MastersContract.EventDelegate) variable);
                break;
            case BR.master:
                setMaster((User) variable);
                break;
            case BR.isMe:
                setIsMe((boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Each of these setters stores the value, marks its own bit, notifies property listeners and
     * requests a rebind; views change only when executeBindings runs.
     */
    public void setStudioChanging(boolean StudioChanging) {
        this.mStudioChanging = StudioChanging;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.studioChanging);
        super.requestRebind();
    }

    public boolean getStudioChanging() {
        return mStudioChanging;
    }

    public void setMe(User Me) {
        this.mMe = Me;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.me);
        super.requestRebind();
    }

    public User getMe() {
        return mMe;
    }

    public void setChooseMaster(boolean ChooseMaster) {
        this.mChooseMaster = ChooseMaster;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.chooseMaster);
        super.requestRebind();
    }

    public boolean getChooseMaster() {
        return mChooseMaster;
    }

    /**
     * Unlike the other setters, this one sets no dirty bit and requests no rebind.
     */
    public void setEvent(MastersContract.EventDelegate Event) {
        this.mEvent = Event;
    }

    public MastersContract.EventDelegate getEvent() {
        return mEvent;
    }

    public void setMaster(User Master) {
        this.mMaster = Master;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.master);
        super.requestRebind();
    }

    public User getMaster() {
        return mMaster;
    }

    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BR.isMe);
        super.requestRebind();
    }

    public boolean getIsMe() {
        return mIsMe;
    }

    /**
     * No variable is observed, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter called during this pass sets its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int masterStudioIdJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean masterStudioIdJavaLangObjectNull = false;
        int studioChangingViewGONEViewVISIBLE = 0;
        boolean notStudioChanging = false;
        boolean meIdMasterIdBooleanTrueIsMe = false;
        java.lang.String masterName = null;
        int chooseMasterViewVISIBLEViewGONE = 0;
        boolean studioChanging = mStudioChanging;
        java.lang.String masterStudioIdJavaLangObjectNullMasterNameMasterStudioTitle = null;
        User me = mMe;
        long meId = 0;
        java.lang.String masterStudioTitle = null;
        long masterId = 0;
        boolean chooseMaster = mChooseMaster;
        int distanceViewVISIBLEViewGONE = 0;
        boolean meIdMasterId = false;
        User master = mMaster;
        java.lang.Long masterStudioId = null;
        boolean notIsMe = false;
        java.lang.String masterServicesTitle = null;
        boolean isMe = mIsMe;
        // studioChanging hides portfolioList: true gives GONE, false gives VISIBLE.
        if ((dirtyFlags & 0x41L) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                if (studioChanging) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // read studioChanging ? View.GONE : View.VISIBLE
            studioChangingViewGONEViewVISIBLE = ((studioChanging) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x73 covers me, master, isMe, studioChanging and a full rebind, the inputs of the
        // distance visibility. A missing me or master leaves its id at 0, so with both missing the
        // ids compare equal.
        if ((dirtyFlags & 0x73L) != 0) {
            if (me != null) {
                // read me.id
                meId = me.getId();
            }
            if (master != null) {
                // read master.id
                masterId = master.getId();
            }
            // read me.id == master.id
            meIdMasterId = (meId) == (masterId);
            if ((dirtyFlags & 0x73L) != 0) {
                if (meIdMasterId) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Master-only work: with no master, all three texts stay null and studioId counts as
            // null.
            if ((dirtyFlags & 0x50L) != 0) {
                if (master != null) {
                    // read master.name, master.studioId, master.servicesTitle
                    masterName = master.getName();
                    masterStudioId = master.getStudioId();
                    masterServicesTitle = master.getServicesTitle();
                }
                // read master.studioId == null
                masterStudioIdJavaLangObjectNull = (masterStudioId) == (null);
                if ((dirtyFlags & 0x50L) != 0) {
                    // Bit 0x8000, set only when the master has a studio, is what allows the studio
                    // title to be read below.
                    if (masterStudioIdJavaLangObjectNull) {
                        dirtyFlags |= 0x100L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x8000L;
                    }
                }
                // read master.studioId == null ? View.GONE : View.VISIBLE
                masterStudioIdJavaLangObjectNullViewGONEViewVISIBLE = ((masterStudioIdJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                if (chooseMaster) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // read chooseMaster ? View.VISIBLE : View.GONE
            chooseMasterViewVISIBLEViewGONE = ((chooseMaster) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            if (master != null) {
                // read master.studioTitle
                masterStudioTitle = master.getStudioTitle();
            }
        }
        // !isMe is needed only when the ids differ, which is the 0x800 case.
        if ((dirtyFlags & 0x800L) != 0) {
            // read !isMe
            notIsMe = !isMe;
        }
        // Example: me id 5 and master id 5 give true whatever isMe is; ids 5 and 7 with isMe true
        // give false.
        if ((dirtyFlags & 0x73L) != 0) {
            // read me.id == master.id ? true : !isMe
            meIdMasterIdBooleanTrueIsMe = ((meIdMasterId) ? (true) : (notIsMe));
            if ((dirtyFlags & 0x73L) != 0) {
                if (meIdMasterIdBooleanTrueIsMe) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        // Example: a null studioId shows the master's name in nameUser and hides masterName; a
        // studio id of 3 shows the studio title and makes masterName visible.
        if ((dirtyFlags & 0x50L) != 0) {
            // read master.studioId == null ? master.name : master.studioTitle
            masterStudioIdJavaLangObjectNullMasterNameMasterStudioTitle = ((masterStudioIdJavaLangObjectNull) ? (masterName) : (masterStudioTitle));
        }
        // !studioChanging is computed only when the previous result was true (bit 0x40000);
        // otherwise it stays false and goes unused.
        if ((dirtyFlags & 0x40000L) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                if (studioChanging) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // read !studioChanging
            notStudioChanging = !studioChanging;
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // The distance views show when the ids match or isMe is false, and studioChanging is
            // false. With ids 5 and 7, isMe false and studioChanging true, the result is GONE.
            boolean meIdMasterIdBooleanTrueIsMeStudioChangingBooleanFalse = ((meIdMasterIdBooleanTrueIsMe) ? (notStudioChanging) : (false));
            if ((dirtyFlags & 0x73L) != 0) {
                if (meIdMasterIdBooleanTrueIsMeStudioChangingBooleanFalse) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // distance is shown only when not changing studio
            distanceViewVISIBLEViewGONE = ((meIdMasterIdBooleanTrueIsMeStudioChangingBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x73L) != 0) {
            this.distance.setVisibility(distanceViewVISIBLEViewGONE);
            this.imageDistance.setVisibility(distanceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The tint overlay shows only while chooseMaster is true.
            this.itemTint.setVisibility(chooseMasterViewVISIBLEViewGONE);
        }
        // The four master-driven updates share mask 0x50, so a new master refreshes both names,
        // the services text and masterName's visibility together.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.masterName, masterName);
            this.masterName.setVisibility(masterStudioIdJavaLangObjectNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.nameUser, masterStudioIdJavaLangObjectNullMasterNameMasterStudioTitle);
            TextViewBindingAdapter.setText(this.textFeedback, masterServicesTitle);
        }
        // Runs only on a full rebind, so each text watcher is attached once rather than on every
        // master change; each watcher passes edits to its matching inverse listener.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.masterName, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    masterNameTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textFeedback, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    textFeedbackTextAttrChanged);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.portfolioList.setVisibility(studioChangingViewGONEViewVISIBLE);
        }
    }
}
