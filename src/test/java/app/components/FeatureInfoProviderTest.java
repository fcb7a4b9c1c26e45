/*
 * Checks the component wiring in app.components under Robolectric, using Firebase's
 * ComponentRuntime. One test shows that FeatureDescriber lists injected entries and then also
 * reflects an entry registered on the FeatureSource singleton after the describer was obtained.
 * Another shows that an entry built from a Context is refused when no Context component exists.
 * When a Context is present, that entry's resolver runs lazily and only once, however often the
 * entry set is read. The last test ties SafeVersionReader to the Kotlin runtime version.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.MissingDependencyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FeatureInfoProviderTest {
    @Test
    public void describeGivesTheInjectedEntriesThenTheSources() {
        // Runnable::run runs the executor's work on the calling thread, so eager initialisation
        // ends inside build() and the asserts need no waiting.
        ComponentRuntime container = ComponentRuntime.builder(Runnable::run)
                .addComponent(FeatureInfoProvider.component())
                .addComponent(ComponentFactories.createSimple("a", "1")).build();
        FeatureDescriber describer = container.get(FeatureDescriber.class);
        // Entries are written as name/version and separated by a space. The injected "a/1" comes
        // before the registered "c/3".
        assertEquals("a/1", describer.describe());
        // FeatureSource is process-wide, so this registration can also be seen by later tests in
        // the same JVM.
        FeatureSource.getInstance().register("c", "3");
        assertEquals("a/1 c/3", describer.describe());
    }

    @Test
    public void createWithContextNeedsAContextAndResolvesFromItOnceWhenAsked() {
        AtomicInteger resolved = new AtomicInteger();
        Component<?> withContext = ComponentFactories.createWithContext("app", context -> {
            // Counts each resolver call so the test can tell when, and how often, the Context is
            // read.
            resolved.incrementAndGet();
            return ((Context) context).getPackageName();
        });
        try {
            // build() checks declared dependencies, so the entry's need for a Context fails here
            // before any resolver runs, and the message names the missing class.
            ComponentRuntime.builder(Runnable::run).addComponent(FeatureInfoProvider.component()).addComponent(withContext).build();
            fail("a missing Context is refused");
        } catch (MissingDependencyException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("android.content.Context"));
        }

        Context application = RuntimeEnvironment.getApplication();
        ComponentRuntime container = ComponentRuntime.builder(Runnable::run).addComponent(withContext)
                .addComponent(Component.builder(Context.class).factory(c -> application).build()).build();
        // Still zero after build(), so the entry is not resolved eagerly; after two reads of the
        // set it is one, so the resolved set is reused.
        assertEquals(0, resolved.get());
        Set<FeatureEntry> entries = container.setOf(FeatureEntry.class);
        assertEquals(entries, container.setOf(FeatureEntry.class));
        assertEquals(1, resolved.get());
        FeatureEntry entry = entries.iterator().next();
        assertEquals("app", entry.getName());
        // The resolver returns getPackageName(), so the entry's version is the package of the test
        // application.
        assertEquals("org.cocos2dx.javascript", entry.getVersion());
    }

    @Test
    public void safeVersionReaderGivesTheRuntimeVersion() {
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), SafeVersionReader.getVersion());
        // Besides matching KotlinVersion.CURRENT, the string must have exactly three dot-separated
        // numeric parts, major.minor.patch.
        assertTrue(SafeVersionReader.getVersion().matches("\\d+\\.\\d+\\.\\d+"));
    }
}
