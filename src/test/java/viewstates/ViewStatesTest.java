/*
 * Finds every compiled view state class beside TagsViewState and pairs it with the view interface
 * named in its generic superclass. Each method that interface declares is then called on a fresh
 * state, whose private viewCommands is swapped by reflection for a StrategyRecorder. Two calls
 * made with no view attached are compared with what two later views receive under the strategy the
 * recorder noted, and a third call must reach both attached views at once. Failures are gathered
 * and reported together; a separate test checks that going back on the cards screen is not
 * replayed.
 */
package viewstates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.ViewCommands;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategy;
import app.cards.CardsView;
import app.cards.CardsViewState;
import tags.TagsViewState;

/**
 * Every view state, every view method: a call reaches an attached view at once, and calls made
 * with no view attached are replayed to views that attach later as the command's strategy keeps
 * them.
 */
public class ViewStatesTest {

    /** Keeps the strategy of each command the view state records, then lets Moxy apply it. */
    static class StrategyRecorder<V extends MvpView> extends ViewCommands<V> {
        /**
         * Holds only the latest command's strategy; check reads it right after its two calls to
         * one method.
         */
        Class<? extends StateStrategy> strategy;

        @Override
        public void beforeApply(ViewCommand<V> command) {
            // Noted before super.beforeApply, so the strategy is known whatever the library then
            // does with the command.
            strategy = command.getStrategyType();
            super.beforeApply(command);
        }
    }

    @Test
    public void everyViewStateForwardsKeepsAndReplaysByItsStrategy() throws Exception {
        List<String> failures = new ArrayList<>();
        List<Class<?>> viewStates = viewStateClasses();
        // The count pins how many view states the scan finds, so a class added or lost under the
        // scanned location fails here.
        assertEquals(55, viewStates.size());
        for (Class<?> type : viewStates) {
            // For a state extending MvpViewState<CardsView> this yields CardsView.
            Class<?> view = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
            for (Method method : view.getMethods()) {
                // Methods inherited from other interfaces are skipped; only those the view
                // declares are checked.
                if (method.getDeclaringClass() != view) continue;
                String failure = check(type, view, method);
                if (failure != null) failures.add(type.getName() + "." + method.getName() + ": " + failure);
            }
        }
        // All failures show in one message instead of stopping at the first.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void goingBackFromCardsIsNotRepeatedOnAViewThatAttachesAfterIt() {
        CardsViewState state = new CardsViewState();
        List<List<Object>> before = new ArrayList<>();
        CardsView view = (CardsView) recordingView(CardsView.class, before);
        state.attachView(view);
        // Called with a view attached, so it reaches that view once; a view attached after the
        // first is destroyed must get nothing.
        state.navigateBack();
        state.detachView(view);
        state.destroyView(view);

        List<List<Object>> after = new ArrayList<>();
        state.attachView((CardsView) recordingView(CardsView.class, after));
        assertEquals(1, before.size());
        assertEquals(Collections.emptyList(), after);
    }

    private String check(Class<?> type, Class<?> view, Method method) throws Exception {
        MvpViewState<MvpView> state = newState(type);
        StrategyRecorder<MvpView> recorder = new StrategyRecorder<>();
        // The recorder replaces the private list by reflection; it differs from ViewCommands only
        // in noting strategies.
        Field commands = MvpViewState.class.getDeclaredField("viewCommands");
        commands.setAccessible(true);
        commands.set(state, recorder);

        // Arguments for calls 1 and 2 differ, so a replay shows which call a view got and in what
        // order.
        Object[] first = arguments(method, 1);
        Object[] second = arguments(method, 2);
        // No view is attached yet, so both calls are only kept or dropped according to their
        // strategy.
        method.invoke(state, first);
        method.invoke(state, second);
        Class<? extends StateStrategy> strategy = recorder.strategy;

        List<List<Object>> early = new ArrayList<>();
        List<List<Object>> late = new ArrayList<>();
        state.attachView(recordingView(view, early));
        // A second view attaching after the first shows whether a replay is kept or used up.
        state.attachView(recordingView(view, late));

        List<List<Object>> both = Arrays.asList(call(method, first), call(method, second));
        List<List<Object>> latest = Collections.singletonList(call(method, second));
        List<List<Object>> none = Collections.emptyList();
        List<List<Object>> expectedEarly;
        List<List<Object>> expectedLate;
        // For an int parameter, AddToEnd replays the calls with 1 and 2 to both views,
        // AddToEndSingle replays only 2, OneExecution gives both to the first view only, and Skip
        // gives nothing.
        if (strategy == AddToEndStrategy.class) {
            expectedEarly = both;
            expectedLate = both;
        } else if (strategy == AddToEndSingleStrategy.class || strategy == AddToEndSingleTagStrategy.class) {
            expectedEarly = latest;
            expectedLate = latest;
        } else if (strategy == OneExecutionStateStrategy.class) {
            expectedEarly = both;
            expectedLate = none;
        } else if (strategy == SkipStrategy.class) {
            expectedEarly = none;
            expectedLate = none;
        } else {
            // A strategy outside these four fails the method instead of passing unchecked.
            return "unexpected strategy " + strategy;
        }
        if (!expectedEarly.equals(early)) return strategy.getSimpleName() + " replayed " + early;
        if (!expectedLate.equals(late)) return strategy.getSimpleName() + " replayed to a second view " + late;

        // Cleared so that only the third call is compared.
        early.clear();
        late.clear();
        Object[] third = arguments(method, 3);
        // With both views attached, the call must reach each of them directly, once, whatever the
        // strategy, Skip included.
        method.invoke(state, third);
        List<List<Object>> now = Collections.singletonList(call(method, third));
        if (!now.equals(early) || !now.equals(late)) return "attached views received " + early + " and " + late;
        return null;
    }

    /** One call as a view receives it: the method and its arguments. */
    private static List<Object> call(Method method, Object[] args) {
        // A proxy receives null for a method without parameters; it becomes an empty list here, so
        // it equals the record made from the empty array that arguments builds.
        return Arrays.asList(method, Arrays.asList(args == null ? new Object[0] : args));
    }

    private static MvpView recordingView(Class<?> view, List<List<Object>> calls) {
        // Each call to a view method is added to calls in order of arrival.
        return (MvpView) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[] {view}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object's methods are answered here without being recorded: hashCode and equals
                // go by identity, and toString returns the interface name.
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                        : method.getName().equals("equals") ? proxy == args[0] : view.getName();
            }
            calls.add(call(method, args));
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private static MvpViewState<MvpView> newState(Class<?> type) throws Exception {
        // Uses the state's no-argument constructor; if there is none the whole test throws.
        return (MvpViewState<MvpView>) type.getDeclaredConstructor().newInstance();
    }

    /** Arguments that differ from one call (n) to the next. */
    private static Object[] arguments(Method method, int n) throws Exception {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = value(types[i], n);
        }
        return args;
    }

    private static Object value(Class<?> type, int n) throws Exception {
        // Booleans alternate: true for 1 and 3, false for 2, so calls 1 and 2 still differ.
        if (type == boolean.class || type == Boolean.class) return n % 2 == 1;
        if (type == int.class || type == Integer.class) return n;
        if (type == long.class || type == Long.class) return (long) n;
        if (type == float.class || type == Float.class) return (float) n;
        if (type == double.class || type == Double.class) return (double) n;
        if (type == String.class) return "value" + n;
        if (type == Date.class) return new Date(n);
        if (type == Throwable.class) return new Throwable("error" + n);
        if (type == Object.class) return n;
        // An array gets one element built by the same rules; for a String[] with n 2 it holds
        // "value2".
        if (type.isArray()) {
            Object array = Array.newInstance(type.getComponentType(), 1);
            Array.set(array, 0, value(type.getComponentType(), n));
            return array;
        }
        if (List.class.isAssignableFrom(type)) return new ArrayList<>(Collections.singletonList(n));
        // Set, Collection or any other supertype of HashSet gets a one-element HashSet holding n.
        if (type.isAssignableFrom(HashSet.class)) return new HashSet<>(Collections.singletonList(n));
        if (type.isEnum()) {
            Object[] constants = type.getEnumConstants();
            // Constants cycle by n: with two constants, n 1 and 3 give the second and n 2 the
            // first.
            return constants[n % constants.length];
        }
        // Any other type is built from its no-argument constructor, the same way for every n.
        return type.getDeclaredConstructor().newInstance();
    }

    private static List<Class<?>> viewStateClasses() throws Exception {
        // The scan root is the location TagsViewState was loaded from; classes are found only when
        // it is a directory of class files.
        Path classes = Paths.get(TagsViewState.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> result = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(p -> p.toString().endsWith("ViewState.class")).collect(Collectors.toList())) {
                // The path below the root, with separators turned to dots and ".class" cut off, is
                // the class name: "tags/TagsViewState.class" becomes "tags.TagsViewState".
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
                result.add(Class.forName(name.substring(0, name.length() - ".class".length())));
            }
        }
        return result;
    }
}
