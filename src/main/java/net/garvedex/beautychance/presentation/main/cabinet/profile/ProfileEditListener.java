/*
 * onEditClick takes a CompleteListener the implementer can call back through onComplete, and
 * onNameChanged passes along a new name.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile;

public interface ProfileEditListener {
    void onEditClick(CompleteListener listener);
    void onNameChanged(String name);
    interface CompleteListener{
        void onComplete();
    }
}
