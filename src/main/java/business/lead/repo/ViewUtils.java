package business.lead.repo;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** The entry point that hands out the application's one BusinessLeadRepository. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ViewUtils {
    BusinessLeadRepository create();
}
