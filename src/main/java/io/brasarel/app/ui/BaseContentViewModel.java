package io.brasarel.app.ui;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import io.brasarel.sdk.data.repo.ContentRepository;

/**
 * Base of the screens that show post cards. Written in Java so that subclasses may read the
 * repository both as {@code repo} and as {@code getRepo()}; the card actions are in
 * {@link CardActionsViewModel}.
 */
public abstract class BaseContentViewModel extends CardActionsViewModel {

    @NotNull
    protected final ContentRepository repo = KoinJavaComponent.get(ContentRepository.class);

    @NotNull
    @Override
    public ContentRepository getRepo() {
        return repo;
    }
}
