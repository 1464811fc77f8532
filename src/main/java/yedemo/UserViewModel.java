package yedemo;

import androidx.lifecycle.ViewModel;

/**
 * The user's server data, kept by the main screen.
 */
public class UserViewModel extends ViewModel {
}
