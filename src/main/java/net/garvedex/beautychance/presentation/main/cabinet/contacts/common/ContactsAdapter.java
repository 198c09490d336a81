/*
 * Shows a list of users in a RecyclerView and narrows it by a text query and an optional
 * masters-only switch. The adapter holds two lists set from outside. users is what the rows
 * display, and itemsCopy is the full set that filter rebuilds users from, so both must be set
 * before filter or showOnlyMasters runs. filter remembers its query so that showOnlyMasters can
 * re-apply it under the new role setting, and every filter run ends with notifyDataSetChanged.
 * Each row binds its user and the shared event delegate, then loads the avatar with Glide.
 */
package net.garvedex.beautychance.presentation.main.cabinet.contacts.common;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListItemContactsBinding;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsContract;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactHolder> {

    /**
     * Rows currently shown. filter clears and refills this same list object in place, so whoever
     * passed it in sees the change too.
     */
    private List<User> users;
    /**
     * Full source list that filter reads from; nothing in this adapter modifies it.
     */
    private List<User> itemsCopy;
    private boolean showOnlyMasters = false;
    private ContactsContract.EventDelegate eventDelegate;

    /**
     * Query from the last filter call, reused by showOnlyMasters. It is null until filter first
     * runs, and TextUtils.isEmpty treats null as empty, so the first toggle shows all users or all
     * masters.
     */
    private String lastFilterQuery;

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemContactsBinding binding = ListItemContactsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ContactHolder(binding);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        holder.binding.setMaster(users.get(position));
        holder.binding.setEvent(eventDelegate);

        if (!users.get(position).getAvatar().isEmpty()) {

            // Clearing the old drawable first keeps a recycled row from briefly showing the
            // previous user's avatar while the new one loads.
            holder.binding.userImage.setImageDrawable(null);

            // The avatar name is appended to a fixed base path, and Glide shows ic_empty_photo if
            // the load fails.
            Glide.with(holder.binding.getRoot().getContext())
                    .load("http://images.example/beauty/basic/web/" + users.get(position).getAvatar())
                    .error(R.drawable.ic_empty_photo)
                    .into(holder.binding.userImage);
        } else {
            // Cancels the recycled holder's pending load and shows the placeholder.
            Glide.clear(holder.binding.userImage);
            holder.binding.userImage.setImageResource(R.drawable.ic_action_name);
        }
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public void setItemsCopy(List<User> copy) {
        this.itemsCopy = copy;
    }

    public void setEventDelegate(ContactsContract.EventDelegate eventDelegate) {
        this.eventDelegate = eventDelegate;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Matching is a case-insensitive substring test on name or phone number. For example, the
     * query "An" matches a user named "Anna", but with showOnlyMasters set only if that user's
     * role is MASTER. An empty or null query keeps every user, or every master.
     */
    public void filter(String text) {

        lastFilterQuery = text;

        users.clear();
        if (TextUtils.isEmpty(text)) {

            if (showOnlyMasters) {
                for (User item : itemsCopy) {
                    if (item.getRole() == Role.MASTER) {
                        users.add(item);
                    }
                }
            } else {
                users.addAll(itemsCopy);
            }


        } else {
            // The query is lowercased once, so each item comparison only lowercases the item side.
            text = text.toLowerCase();
            for (User item : itemsCopy) {
                if (showOnlyMasters) {
                    if ((item.getRole() == Role.MASTER) && (item.getName().toLowerCase().contains(text) ||
                            item.getPhone_number().toLowerCase().contains(text))) {
                        users.add(item);
                    }
                } else {
                    if (item.getName().toLowerCase().contains(text) ||
                            item.getPhone_number().toLowerCase().contains(text)) {
                        users.add(item);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Re-running the last query makes the visible list reflect the new role setting straight away.
     */
    public void showOnlyMasters(boolean showOnlyMasters) {
        this.showOnlyMasters = showOnlyMasters;
        filter(lastFilterQuery);
    }

    class ContactHolder extends RecyclerView.ViewHolder {

        ListItemContactsBinding binding;

        ContactHolder(ListItemContactsBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
