/*
 * Dagger graph for activities: a component scoped to @ActivityScope that takes bindings from an
 * AppComponent instance through its provision methods, and whose inject overloads fill the @Inject
 * members of one activity per call.
 */
package com.norrilio.gevx2016.di.component;

import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.LoginActivity;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.ProfileActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent extends AppComponent {
    void inject(BaseActivity baseActivity);
    void inject(MainActivity mainActivity);
    void inject(LoginActivity loginActivity);
    void inject(ProfileActivity profileActivity);
    void inject(SplashScreenActivity splashScreenActivity);

}
