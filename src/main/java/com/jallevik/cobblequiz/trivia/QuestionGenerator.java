/*
 * Builds Pokémon trivia questions from Cobblemon's species, move and ability registries and from a
 * fixed berry flavor table. refreshCache copies the registries into lists, dropping entries named
 * in the config blacklists. generateQuestion picks one enabled question type by a weighted roll
 * and hands it to generateQuestionOfType, which dispatches to a per-type builder. Each builder
 * picks a random entry, fills the config template placeholders and returns a TriviaQuestion with a
 * display answer and its accepted answer strings. When a picked entry cannot yield a question,
 * many builders call generateQuestion again for another type, and the attempts counter limits how
 * deep those nested retries can go.
 */
package com.jallevik.cobblequiz.trivia;

import com.cobblemon.mod.common.api.abilities.Abilities;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.moves.Learnset;
import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;
import com.jallevik.cobblequiz.CobbleQuiz;
import com.jallevik.cobblequiz.config.Config;
import com.jallevik.cobblequiz.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * Generates trivia questions from Cobblemon data
 */
public class QuestionGenerator {
    /**
     * Read again from CobbleQuiz.config on every refreshCache. It supplies the blacklists, enabled
     * types, weights and templates, so builders always use the settings from the latest refresh.
     */
    private Config config;
    /**
     * This is the generator of whichever thread constructed this object, and every later call
     * keeps using it. Every random pick in the class (type roll, entries, levels, shuffles) draws
     * from it.
     */
    private final Random random = ThreadLocalRandom.current();

    // Retries by generateQuestion in progress; past MAX_ATTEMPTS no question is made
    private static final int MAX_ATTEMPTS = 50;
    /**
     * Tracks how many generateQuestion calls are nested at the moment, not a running total. It
     * goes up before dispatch and down in a finally block, so it is back to zero after every
     * outermost call, even when an exception escapes. A retry from inside a builder runs at depth
     * 2, a retry from that one at depth 3, and so on.
     */
    private int attempts = 0;

    // Cached Cobblemon data
    private List<Species> cachedSpecies;
    /**
     * Registered moves whose lowercased name is not in the move blacklist. It is shared by the
     * move-type, category, power, accuracy and move-to-Pokémon builders.
     */
    private List<MoveTemplate> cachedMoves;
    /**
     * Every registered ability, with no blacklist applied. The ability-to-Pokémon builder picks
     * from here, so it can pick an ability that no cached species has.
     */
    private List<AbilityTemplate> cachedAbilities;
    /**
     * Entries from getHardcodedBerryData whose lowercased name is not in the berry blacklist, in
     * table order. The flavor-to-berry builder relies on that order for its display answer.
     */
    private List<BerryData> cachedBerries;

    // Berry flavor to stat relationships
    private static final Map<String, String> FLAVOR_TO_STAT = Map.of(
        "Spicy", "Acceleration",
        "Dry", "Skill",
        "Sweet", "Speed",
        "Sour", "Stamina",
        "Bitter", "Jump"
    );
    /**
     * Fixed list used for uniform flavor picks. Its five entries are exactly the keys of
     * FLAVOR_TO_STAT, so the lookup in generateFlavorStatQuestion always finds a stat.
     */
    private static final List<String> FLAVORS = List.of("Spicy", "Dry", "Sweet", "Sour", "Bitter");

    // Berry data class
    record BerryData(String name, Map<String, Integer> flavors) {}

    /**
     * Fills all caches at construction time, so the Cobblemon registries have to be populated
     * before this object is created. Otherwise the lists start out empty and stay that way until
     * refreshCache is called again.
     */
    public QuestionGenerator() {
        this.config = CobbleQuiz.config;
        refreshCache();
    }

    /**
     * Refresh cached Cobblemon data
     */
    public void refreshCache() {
        // Picks up a reloaded config before filtering, so blacklist edits take effect on the next
        // refresh without building a new generator.
        this.config = CobbleQuiz.config;
        // The four lists are rebuilt one after another: species, moves, abilities, berries. If one
        // step throws, the error is caught below, and that list and the lists after it keep their
        // previous values. On the first run from the constructor, that previous value is null.
        try {
            // Cache species
            cachedSpecies = StreamSupport.stream(PokemonSpecies.getSpecies().spliterator(), false)
                .filter(Species::getImplemented)
                .filter(s -> !config.getPokemonBlacklist().contains(s.getName().toLowerCase()))
                .collect(Collectors.toList());

            // Cache moves
            cachedMoves = StreamSupport.stream(Moves.all().spliterator(), false)
                .filter(m -> !config.getMoveBlacklist().contains(m.getName().toLowerCase()))
                .collect(Collectors.toList());

            // Cache abilities
            cachedAbilities = StreamSupport.stream(Abilities.all().spliterator(), false)
                .collect(Collectors.toList());

            // Cache berries from the hardcoded data
            cachedBerries = getHardcodedBerryData().stream()
                .filter(b -> !config.getBerryBlacklist().contains(b.name().toLowerCase()))
                .collect(Collectors.toList());

            // Logs how many entries survived filtering at debug level. A count of zero here
            // explains why a builder keeps returning null or retrying.
            CobbleQuiz.LOGGER.debug("Cache refreshed: " + cachedSpecies.size() + " species, " + 
                    cachedMoves.size() + " moves, " + cachedAbilities.size() + " abilities, " +
                    cachedBerries.size() + " berries");
        } catch (Exception e) {
            // Only the exception message is logged, with no stack trace. The generator stays
            // usable, holding whatever lists were already assigned.
            CobbleQuiz.LOGGER.error("Error refreshing question cache: " + e.getMessage());
        }
    }

    /**
     * Generate a random question based on enabled types
     */
    public TriviaQuestion generateQuestion() {
        // Get enabled question types
        List<QuestionType> enabledTypes = Arrays.stream(QuestionType.values())
            .filter(config::isQuestionTypeEnabled)
            .collect(Collectors.toList());

        // Returns null before the attempts check, so an empty type set gives null whatever the
        // current nesting depth is.
        if (enabledTypes.isEmpty()) {
            CobbleQuiz.LOGGER.error("No question types enabled!");
            return null;
        }
        // Depth cap. Once 50 calls are nested, this returns null, and that null flows back out
        // through every builder's "return generateQuestion()". The outermost caller then gets null
        // instead of a question.
        if (attempts >= MAX_ATTEMPTS) return null;

        // Pick a type by weighted random roll
        int totalWeight = enabledTypes.stream()
            .mapToInt(config::getQuestionWeight)
            .sum();

        // Random.nextInt needs a positive bound. If every enabled weight is zero, or the weights
        // sum to zero or less, this throws IllegalArgumentException. Example: weights 3, 1 and 6
        // give a total of 10 and a roll from 0 to 9. A roll of 3 skips the first type, because 3 <
        // 3 is false, and picks the second, because 3 < 4.
        int roll = random.nextInt(totalWeight);
        int cumulative = 0;
        // Fallback if the loop below ends without a match. That can only happen when the weights
        // read in the loop differ from those summed above.
        QuestionType selectedType = enabledTypes.get(0);

        // Walks the types in enum order with a running weight sum and stops at the first one whose
        // cumulative weight exceeds the roll. Each type's chance is its weight over the total.
        for (QuestionType type : enabledTypes) {
            cumulative += config.getQuestionWeight(type);
            if (roll < cumulative) {
                selectedType = type;
                break;
            }
        }

        // The increment has to come before dispatch, because builders may call generateQuestion
        // recursively and the cap check above has to see this level. The finally block undoes it
        // whether the builder returns, returns null or throws.
        attempts++;
        try {
            return generateQuestionOfType(selectedType);
        } finally {
            attempts--;
        }
    }

    /**
     * Generate a question of a specific type
     */
    public TriviaQuestion generateQuestionOfType(QuestionType type) {
        // Any exception thrown by a builder is caught here. That includes reflection failures,
        // nextInt on an empty list, and a null template from config.
        try {
            // The switch expression has an arm for every QuestionType constant listed, and each
            // returns that builder's result unchanged, null included. Null results are not retried
            // at this level.
            return switch (type) {
                case MOVE_LEARN_LEVEL -> generateMoveLearnLevelQuestion();
                case HIDDEN_ABILITY -> generateHiddenAbilityQuestion();
                case REGULAR_ABILITY -> generateRegularAbilityQuestion();
                case PRIMARY_TYPE -> generatePrimaryTypeQuestion();
                case SECONDARY_TYPE -> generateSecondaryTypeQuestion();
                case EVOLUTION_LEVEL -> generateEvolutionLevelQuestion();
                case BASE_STAT_TOTAL -> generateBaseStatTotalQuestion();
                case SPECIFIC_BASE_STAT -> generateSpecificBaseStatQuestion();
                case ABILITY_POKEMON -> generateAbilityPokemonQuestion();
                case MOVE_TYPE -> generateMoveTypeQuestion();
                case MOVE_CATEGORY -> generateMoveCategoryQuestion();
                case MOVE_POWER -> generateMovePowerQuestion();
                case MOVE_ACCURACY -> generateMoveAccuracyQuestion();
                case EGG_GROUP -> generateEggGroupQuestion();
                case POKEDEX_NUMBER -> generatePokedexNumberQuestion();
                case WEIGHT -> generateWeightQuestion();
                case HEIGHT -> generateHeightQuestion();
                case CATCH_RATE -> generateCatchRateQuestion();
                // Berry questions
                case BERRY_FLAVOR -> generateBerryFlavorQuestion();
                case FLAVOR_STAT -> generateFlavorStatQuestion();
                case FLAVOR_BERRY -> generateFlavorBerryQuestion();
                // Advanced questions
                case POKEMON_SCRAMBLE -> generatePokemonScrambleQuestion();
                case MOVE_POKEMON -> generateMovePokemonQuestion();
            };
        } catch (Exception e) {
            // Logs the type and message only, then retries with a fresh weighted pick rather than
            // the same type, so a type that always fails does not loop on itself.
            CobbleQuiz.LOGGER.error("Error generating question of type " + type + ": " + e.getMessage());
            // When generateQuestion is the caller, this retry runs one level deeper and counts
            // toward MAX_ATTEMPTS. When generateQuestionOfType is called directly, this level has
            // not been counted.
            return generateQuestion(); // Try again with random type
        }
    }

    // ================== Move-based Questions ==================

    private TriviaQuestion generateMoveLearnLevelQuestion() {
        // Find species with level-up moves
        List<Species> speciesWithMoves = cachedSpecies.stream()
            .filter(s -> !s.getStandardForm().getMoves().getLevelUpMoves().isEmpty())
            .collect(Collectors.toList());

        // Returns null rather than retrying when no cached species has any level-up moves.
        if (speciesWithMoves.isEmpty()) return null;

        // The species is chosen uniformly among those whose standard form has level-up moves. Only
        // the standard form's learnset is asked about.
        Species species = speciesWithMoves.get(random.nextInt(speciesWithMoves.size()));
        Learnset learnset = species.getStandardForm().getMoves();
        Map<Integer, List<MoveTemplate>> levelMoves = learnset.getLevelUpMoves();

        // Get a random level and move
        List<Integer> levels = new ArrayList<>(levelMoves.keySet());
        // Level keys of zero or below are dropped, so only positive levels can be asked. A
        // learnset made up only of such keys falls back to another random type.
        levels.removeIf(l -> l <= 0);
        if (levels.isEmpty()) return generateQuestion(); // Try again

        // A level is picked first and then a move at that level. A move therefore does not become
        // more likely because it shares its level with few others.
        int level = levels.get(random.nextInt(levels.size()));
        List<MoveTemplate> movesAtLevel = levelMoves.get(level);
        // If the list at the chosen level is empty, nextInt(0) throws. generateQuestionOfType
        // catches that and retries with another type.
        MoveTemplate move = movesAtLevel.get(random.nextInt(movesAtLevel.size()));

        String pokemonName = Utils.capitalize(species.getName());
        String moveName = Utils.capitalize(move.getName());

        // Fills the %pokemon% and %move% placeholders. A template without them is used unchanged.
        String questionText = config.getQuestionTemplate(QuestionType.MOVE_LEARN_LEVEL)
            .replace("%pokemon%", pokemonName)
            .replace("%move%", moveName);

        // The level is given both as a number and as its decimal string, for example 16 as 16.0
        // and "16".
        return TriviaQuestion.builder()
            .type(QuestionType.MOVE_LEARN_LEVEL)
            .questionText(questionText)
            .difficulty(Difficulty.HARD)
            .numericAnswer((double) level)
            .displayAnswer(String.valueOf(level))
            .addValidAnswer(String.valueOf(level))
            .build();
    }

    private TriviaQuestion generateMoveTypeQuestion() {
        // Returns null without retrying when every move is blacklisted or no moves are registered.
        if (cachedMoves.isEmpty()) return null;

        MoveTemplate move = cachedMoves.get(random.nextInt(cachedMoves.size()));
        ElementalType type = move.getElementalType();

        String moveName = Utils.capitalize(move.getName());
        // Both the capitalized and the raw registry type name are accepted, so either spelling in
        // the registry's casing matches.
        String typeName = Utils.capitalize(type.getName());

        String questionText = config.getQuestionTemplate(QuestionType.MOVE_TYPE)
            .replace("%move%", moveName);

        return TriviaQuestion.builder()
            .type(QuestionType.MOVE_TYPE)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .displayAnswer(typeName)
            .addValidAnswer(typeName)
            .addValidAnswer(type.getName())
            .build();
    }

    private TriviaQuestion generateMoveCategoryQuestion() {
        if (cachedMoves.isEmpty()) return null;

        MoveTemplate move = cachedMoves.get(random.nextInt(cachedMoves.size()));
        // The answer comes from the move's damage category name. The question accepts it as given
        // and in capitalized form.
        String category = move.getDamageCategory().getName();

        String moveName = Utils.capitalize(move.getName());
        String categoryName = Utils.capitalize(category);

        String questionText = config.getQuestionTemplate(QuestionType.MOVE_CATEGORY)
            .replace("%move%", moveName);

        return TriviaQuestion.builder()
            .type(QuestionType.MOVE_CATEGORY)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .displayAnswer(categoryName)
            .addValidAnswer(categoryName)
            .addValidAnswer(category)
            .build();
    }

    /**
     * Only moves with positive power are asked about. Moves whose power is zero or less never
     * appear in this question type.
     */
    private TriviaQuestion generateMovePowerQuestion() {
        // Find moves with power > 0
        List<MoveTemplate> movesWithPower = cachedMoves.stream()
            .filter(m -> m.getPower() > 0)
            .collect(Collectors.toList());

        // Returns null when no cached move has positive power.
        if (movesWithPower.isEmpty()) return null;

        MoveTemplate move = movesWithPower.get(random.nextInt(movesWithPower.size()));
        // Power is a double, and the display and accepted strings truncate it with an int cast:
        // 40.0 becomes "40" and 62.5 would become "62". The numeric answer keeps the exact value.
        double power = move.getPower();

        String moveName = Utils.capitalize(move.getName());

        String questionText = config.getQuestionTemplate(QuestionType.MOVE_POWER)
            .replace("%move%", moveName);

        return TriviaQuestion.builder()
            .type(QuestionType.MOVE_POWER)
            .questionText(questionText)
            .difficulty(Difficulty.HARD)
            .numericAnswer(power)
            .displayAnswer(String.valueOf((int)power))
            .addValidAnswer(String.valueOf((int)power))
            .build();
    }

    private TriviaQuestion generateMoveAccuracyQuestion() {
        // Find moves with accuracy in (0, 100]
        List<MoveTemplate> movesWithAccuracy = cachedMoves.stream()
            .filter(m -> m.getAccuracy() > 0 && m.getAccuracy() <= 100)
            .collect(Collectors.toList());

        // The filter keeps accuracy in the range (0, 100], so moves with zero or negative
        // accuracy, or accuracy above 100, are never asked about.
        if (movesWithAccuracy.isEmpty()) return null;

        MoveTemplate move = movesWithAccuracy.get(random.nextInt(movesWithAccuracy.size()));
        // Accepted answers are the truncated integer with and without a percent sign. For example,
        // 95.0 gives "95" and "95%", and the display is "95%".
        double accuracy = move.getAccuracy();

        String moveName = Utils.capitalize(move.getName());

        String questionText = config.getQuestionTemplate(QuestionType.MOVE_ACCURACY)
            .replace("%move%", moveName);

        return TriviaQuestion.builder()
            .type(QuestionType.MOVE_ACCURACY)
            .questionText(questionText)
            .difficulty(Difficulty.HARD)
            .numericAnswer(accuracy)
            .displayAnswer(String.valueOf((int)accuracy) + "%")
            .addValidAnswer(String.valueOf((int)accuracy))
            .addValidAnswer(String.valueOf((int)accuracy) + "%")
            .build();
    }

    // ================== Ability-based Questions ==================

    private TriviaQuestion generateHiddenAbilityQuestion() {
        // Find species with hidden abilities
        List<Species> speciesWithHA = cachedSpecies.stream()
            .filter(s -> {
                // This first pass only tests whether any hidden ability exists, and it returns as
                // soon as it finds one.
                for (PotentialAbility ability : s.getStandardForm().getAbilities()) {
                    if (ability instanceof HiddenAbility) {
                        return true;
                    }
                }
                return false;
            })
            .collect(Collectors.toList());

        if (speciesWithHA.isEmpty()) return null;

        Species species = speciesWithHA.get(random.nextInt(speciesWithHA.size()));

        // Find the hidden ability
        String hiddenAbility = null;
        // The second pass takes the first HiddenAbility in the standard form's iteration order. A
        // species with several hidden abilities is always asked about that first one.
        for (PotentialAbility ability : species.getStandardForm().getAbilities()) {
            if (ability instanceof HiddenAbility) {
                hiddenAbility = ability.getTemplate().getName();
                break;
            }
        }

        // This fallback to another type is reached only if the hidden ability seen in the filter
        // is no longer found on the second pass.
        if (hiddenAbility == null) return generateQuestion();

        String pokemonName = Utils.capitalize(species.getName());
        // The display uses the capitalized name, and the raw registry name is accepted too.
        String abilityName = Utils.capitalize(hiddenAbility);

        String questionText = config.getQuestionTemplate(QuestionType.HIDDEN_ABILITY)
            .replace("%pokemon%", pokemonName);

        return TriviaQuestion.builder()
            .type(QuestionType.HIDDEN_ABILITY)
            .questionText(questionText)
            .difficulty(Difficulty.HARD)
            .displayAnswer(abilityName)
            .addValidAnswer(abilityName)
            .addValidAnswer(hiddenAbility)
            .build();
    }

    /**
     * Any one of the species' non-hidden abilities is accepted as correct.
     */
    private TriviaQuestion generateRegularAbilityQuestion() {
        // Find species with any abilities
        List<Species> speciesWithAbilities = cachedSpecies.stream()
            .filter(s -> !s.getStandardForm().getAbilities().isEmpty())
            .collect(Collectors.toList());

        if (speciesWithAbilities.isEmpty()) return null;

        Species species = speciesWithAbilities.get(random.nextInt(speciesWithAbilities.size()));

        // Get regular abilities (non-hidden)
        Set<String> regularAbilities = new HashSet<>();
        // Collects the non-hidden abilities into a set, so an ability listed twice counts once.
        for (PotentialAbility ability : species.getStandardForm().getAbilities()) {
            if (!(ability instanceof HiddenAbility)) {
                regularAbilities.add(ability.getTemplate().getName());
            }
        }

        // A species whose abilities are all hidden passes the filter above but has nothing to ask,
        // so another type is tried.
        if (regularAbilities.isEmpty()) return generateQuestion();

        String pokemonName = Utils.capitalize(species.getName());

        String questionText = config.getQuestionTemplate(QuestionType.REGULAR_ABILITY)
            .replace("%pokemon%", pokemonName);

        // Build answer with all valid abilities
        TriviaQuestion.TriviaQuestionBuilder builder = TriviaQuestion.builder()
            .type(QuestionType.REGULAR_ABILITY)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .displayAnswer(Utils.capitalize(regularAbilities.iterator().next()));

        // Each ability is accepted in capitalized and raw form. The display answer is the first
        // element in HashSet iteration order, so which valid ability is shown is not fixed.
        for (String ability : regularAbilities) {
            builder.addValidAnswer(Utils.capitalize(ability));
            builder.addValidAnswer(ability);
        }

        return builder.build();
    }

    /**
     * Asks for any Pokémon that has the given ability, and accepts every cached species whose
     * standard form lists it.
     */
    private TriviaQuestion generateAbilityPokemonQuestion() {
        if (cachedAbilities.isEmpty()) return null;

        // The ability is picked from all registered abilities, not only those held by cached
        // species. A pick with no holder falls through to the retry below.
        AbilityTemplate ability = cachedAbilities.get(random.nextInt(cachedAbilities.size()));
        String abilityName = ability.getName();

        // Find all Pokemon with this ability
        Set<String> pokemonWithAbility = new HashSet<>();
        // Scans every cached species. The break after the first match avoids checking the rest of
        // that species' abilities, and the set keeps each species name once.
        for (Species species : cachedSpecies) {
            for (PotentialAbility pa : species.getStandardForm().getAbilities()) {
                // Names are compared case-insensitively, so different casing between templates
                // still counts as a match.
                if (pa.getTemplate().getName().equalsIgnoreCase(abilityName)) {
                    pokemonWithAbility.add(species.getName());
                    break;
                }
            }
        }

        // An ability held by no cached species falls back to another random type instead of asking
        // a question with no answer.
        if (pokemonWithAbility.isEmpty()) return generateQuestion();

        String questionText = config.getQuestionTemplate(QuestionType.ABILITY_POKEMON)
            .replace("%ability%", Utils.capitalize(abilityName));

        // Build answer with all valid Pokemon
        TriviaQuestion.TriviaQuestionBuilder builder = TriviaQuestion.builder()
            .type(QuestionType.ABILITY_POKEMON)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .displayAnswer(Utils.capitalize(pokemonWithAbility.iterator().next()));

        // Every holder is accepted in capitalized and raw form. The display shows one arbitrary
        // holder, taken from HashSet iteration order.
        for (String pokemon : pokemonWithAbility) {
            builder.addValidAnswer(Utils.capitalize(pokemon));
            builder.addValidAnswer(pokemon);
        }

        return builder.build();
    }

    // ================== Type-based Questions ==================

    private TriviaQuestion generatePrimaryTypeQuestion() {
        // Returns null when every species is blacklisted or unimplemented.
        if (cachedSpecies.isEmpty()) return null;

        Species species = cachedSpecies.get(random.nextInt(cachedSpecies.size()));
        // Uses the species-level primary type, not the standard form's, and asks about a uniform
        // pick from all cached species.
        ElementalType primaryType = species.getPrimaryType();

        String pokemonName = Utils.capitalize(species.getName());
        String typeName = Utils.capitalize(primaryType.getName());

        String questionText = config.getQuestionTemplate(QuestionType.PRIMARY_TYPE)
            .replace("%pokemon%", pokemonName);

        return TriviaQuestion.builder()
            .type(QuestionType.PRIMARY_TYPE)
            .questionText(questionText)
            .difficulty(Difficulty.EASY)
            .displayAnswer(typeName)
            .addValidAnswer(typeName)
            .addValidAnswer(primaryType.getName())
            .build();
    }

    private TriviaQuestion generateSecondaryTypeQuestion() {
        // Find dual-type Pokemon
        List<Species> dualTypeSpecies = cachedSpecies.stream()
            .filter(s -> s.getSecondaryType() != null)
            .collect(Collectors.toList());

        // Unlike most other builders, an empty list here retries another type instead of returning
        // null.
        if (dualTypeSpecies.isEmpty()) return generateQuestion();

        Species species = dualTypeSpecies.get(random.nextInt(dualTypeSpecies.size()));
        // Cannot be null here, because the filter kept only species with a secondary type.
        ElementalType secondaryType = species.getSecondaryType();

        String pokemonName = Utils.capitalize(species.getName());
        String typeName = Utils.capitalize(secondaryType.getName());

        String questionText = config.getQuestionTemplate(QuestionType.SECONDARY_TYPE)
            .replace("%pokemon%", pokemonName);

        return TriviaQuestion.builder()
            .type(QuestionType.SECONDARY_TYPE)
            .questionText(questionText)
            .difficulty(Difficulty.EASY)
            .displayAnswer(typeName)
            .addValidAnswer(typeName)
            .addValidAnswer(secondaryType.getName())
            .build();
    }

    // ================== Evolution Questions ==================

    private TriviaQuestion generateEvolutionLevelQuestion() {
        // Find species with level-up evolutions
        List<Species> evolvingSpecies = cachedSpecies.stream()
            .filter(s -> !s.getEvolutions().isEmpty())
            .filter(s -> {
                // A species counts as level-evolving if any requirement on any of its evolutions
                // has a class simple name containing "Level". This is a name match, not a type
                // check.
                for (Evolution evo : s.getEvolutions()) {
                    for (Requirement req : evo.getRequirements()) {
                        // Check if this is a level requirement
                        if (req.getClass().getSimpleName().contains("Level")) {
                            return true;
                        }
                    }
                }
                return false;
            })
            .collect(Collectors.toList());

        if (evolvingSpecies.isEmpty()) return generateQuestion();

        Species species = evolvingSpecies.get(random.nextInt(evolvingSpecies.size()));

        // Try to find the evolution level via reflection on requirement fields
        Integer evolutionLevel = null;
        // Searches every requirement of every evolution, not just the ones matched above. The
        // first requirement that declares a field named minLevel, or else level, supplies the
        // answer.
        for (Evolution evo : species.getEvolutions()) {
            for (Requirement req : evo.getRequirements()) {
                try {
                    // Try to get level field via reflection
                    var levelField = req.getClass().getDeclaredField("minLevel");
                    levelField.setAccessible(true);
                    // A primitive int field comes back boxed as Integer. A field of another type
                    // throws ClassCastException, which is handled like a missing field.
                    evolutionLevel = (Integer) levelField.get(req);
                    // This break only leaves the requirement loop. The check after the loop ends
                    // the evolution loop once a level has been found.
                    break;
                } catch (Exception e) {
                    // Try alternative field name
                    try {
                        var levelField = req.getClass().getDeclaredField("level");
                        levelField.setAccessible(true);
                        evolutionLevel = (Integer) levelField.get(req);
                        break;
                    } catch (Exception ignored) {}
                }
            }
            if (evolutionLevel != null) break;
        }

        // If no requirement exposes either field, another question type is tried.
        if (evolutionLevel == null) return generateQuestion();

        String pokemonName = Utils.capitalize(species.getName());

        String questionText = config.getQuestionTemplate(QuestionType.EVOLUTION_LEVEL)
            .replace("%pokemon%", pokemonName);

        return TriviaQuestion.builder()
            .type(QuestionType.EVOLUTION_LEVEL)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .numericAnswer((double) evolutionLevel)
            .displayAnswer(String.valueOf(evolutionLevel))
            .addValidAnswer(String.valueOf(evolutionLevel))
            .build();
    }

    // ================== Stats Questions ==================

    private TriviaQuestion generateBaseStatTotalQuestion() {
        if (cachedSpecies.isEmpty()) return null;

        Species species = cachedSpecies.get(random.nextInt(cachedSpecies.size()));
        HashMap<Stat, Integer> baseStats = species.getBaseStats();

        int total = 0;
        // Sums every Stats constant except ACCURACY and EVASION, and counts a stat missing from
        // the map as 0. Example: 45, 49, 49, 65, 65 and 45 give a total of 318.
        for (Stats stat : Stats.values()) {
            // Skip ACCURACY and EVASION as they're not part of base stats
            if (stat == Stats.ACCURACY || stat == Stats.EVASION) {
                continue;
            }
            total += baseStats.getOrDefault(stat, 0);
        }

        String pokemonName = Utils.capitalize(species.getName());

        String questionText = config.getQuestionTemplate(QuestionType.BASE_STAT_TOTAL)
            .replace("%pokemon%", pokemonName);

        return TriviaQuestion.builder()
            .type(QuestionType.BASE_STAT_TOTAL)
            .questionText(questionText)
            .difficulty(Difficulty.HARD)
            .numericAnswer((double) total)
            .displayAnswer(String.valueOf(total))
            .addValidAnswer(String.valueOf(total))
            .build();
    }

    private TriviaQuestion generateSpecificBaseStatQuestion() {
        if (cachedSpecies.isEmpty()) return null;

        Species species = cachedSpecies.get(random.nextInt(cachedSpecies.size()));
        HashMap<Stat, Integer> baseStats = species.getBaseStats();

        // Pick a random actual stat (skip ACCURACY and EVASION)
        Stats[] validStats = {Stats.HP, Stats.ATTACK, Stats.DEFENCE, Stats.SPECIAL_ATTACK, Stats.SPECIAL_DEFENCE, Stats.SPEED};
        // Picks one of the six listed stats uniformly. ACCURACY and EVASION are never chosen.
        Stats selectedStat = validStats[random.nextInt(validStats.length)];

        // A stat missing from the species map is asked about with the answer 0.
        int statValue = baseStats.getOrDefault(selectedStat, 0);

        String pokemonName = Utils.capitalize(species.getName());
        String statName = getStatDisplayName(selectedStat);

        String questionText = config.getQuestionTemplate(QuestionType.SPECIFIC_BASE_STAT)
            .replace("%pokemon%", pokemonName)
            .replace("%stat%", statName);

        return TriviaQuestion.builder()
            .type(QuestionType.SPECIFIC_BASE_STAT)
            .questionText(questionText)
            .difficulty(Difficulty.HARD)
            .numericAnswer((double) statValue)
            .displayAnswer(String.valueOf(statValue))
            .addValidAnswer(String.valueOf(statValue))
            .build();
    }

    /**
     * Display names for the template's %stat% placeholder. The two defence stats are spelled
     * "Defense", and any other constant falls back to its enum name.
     */
    private String getStatDisplayName(Stats stat) {
        return switch (stat) {
            case HP -> "HP";
            case ATTACK -> "Attack";
            case DEFENCE -> "Defense";
            case SPECIAL_ATTACK -> "Special Attack";
            case SPECIAL_DEFENCE -> "Special Defense";
            case SPEED -> "Speed";
            default -> stat.name();
        };
    }

    // ================== Egg Group Questions ==================

    private TriviaQuestion generateEggGroupQuestion() {
        // Find species with egg groups
        List<Species> speciesWithEggGroups = cachedSpecies.stream()
            .filter(s -> !s.getEggGroups().isEmpty())
            .collect(Collectors.toList());

        // Returns null when no cached species has any egg group.
        if (speciesWithEggGroups.isEmpty()) return null;

        Species species = speciesWithEggGroups.get(random.nextInt(speciesWithEggGroups.size()));
        Set<EggGroup> eggGroups = species.getEggGroups();

        String pokemonName = Utils.capitalize(species.getName());

        String questionText = config.getQuestionTemplate(QuestionType.EGG_GROUP)
            .replace("%pokemon%", pokemonName);

        // Build answer with all valid egg groups
        TriviaQuestion.TriviaQuestionBuilder builder = TriviaQuestion.builder()
            .type(QuestionType.EGG_GROUP)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .displayAnswer(Utils.capitalize(eggGroups.iterator().next().name().toLowerCase().replace("_", " ")));

        for (EggGroup group : eggGroups) {
            // The enum constant name is lowercased with underscores turned into spaces. A constant
            // AB_CD would be accepted as "ab cd", its capitalized form and "AB_CD".
            String groupName = group.name().toLowerCase().replace("_", " ");
            builder.addValidAnswer(Utils.capitalize(groupName));
            builder.addValidAnswer(groupName);
            builder.addValidAnswer(group.name());
        }

        return builder.build();
    }

    // ================== Species Questions ==================

    private TriviaQuestion generatePokedexNumberQuestion() {
        if (cachedSpecies.isEmpty()) return null;

        Species species = cachedSpecies.get(random.nextInt(cachedSpecies.size()));
        // The answer is the species' national Pokédex number, asked about a uniform pick from all
        // cached species.
        int dexNumber = species.getNationalPokedexNumber();

        String pokemonName = Utils.capitalize(species.getName());

        String questionText = config.getQuestionTemplate(QuestionType.POKEDEX_NUMBER)
            .replace("%pokemon%", pokemonName);

        // Example: dex number 25 displays as "#25" and accepts both "25" and "#25". The numeric
        // answer is 25.0.
        return TriviaQuestion.builder()
            .type(QuestionType.POKEDEX_NUMBER)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .numericAnswer((double) dexNumber)
            .displayAnswer("#" + dexNumber)
            .addValidAnswer(String.valueOf(dexNumber))
            .addValidAnswer("#" + dexNumber)
            .build();
    }

    private TriviaQuestion generateWeightQuestion() {
        if (cachedSpecies.isEmpty()) return null;

        Species species = cachedSpecies.get(random.nextInt(cachedSpecies.size()));
        // Cobblemon stores weight in tenths of kg
        float weight = species.getWeight() / 10f;

        String pokemonName = Utils.capitalize(species.getName());

        String questionText = config.getQuestionTemplate(QuestionType.WEIGHT)
            .replace("%pokemon%", pokemonName);

        // Format weight with 1 decimal place
        String decimalAnswer = String.format("%.1f", weight);
        // Math.round on a float returns an int, so 6.9 gives "7" and 0.4 gives "0".
        String roundedAnswer = String.valueOf(Math.round(weight));

        // Accepted answers are the one-decimal value and the rounded value, each bare, directly
        // followed by "kg" and followed by " kg". The tolerance is passed along with the numeric
        // answer.
        return TriviaQuestion.builder()
            .type(QuestionType.WEIGHT)
            .questionText(questionText)
            .difficulty(Difficulty.HARD)
            .numericAnswer((double) weight)
            .numericTolerance(1.0) // Allow 1kg tolerance
            .displayAnswer(decimalAnswer + " kg")
            .addValidAnswer(decimalAnswer)
            .addValidAnswer(roundedAnswer)
            .addValidAnswer(decimalAnswer + "kg")
            .addValidAnswer(decimalAnswer + " kg")
            .addValidAnswer(roundedAnswer + "kg")
            .addValidAnswer(roundedAnswer + " kg")
            .build();
    }

    private TriviaQuestion generateHeightQuestion() {
        if (cachedSpecies.isEmpty()) return null;

        Species species = cachedSpecies.get(random.nextInt(cachedSpecies.size()));
        // Cobblemon stores height in tenths of meters
        float height = species.getHeight() / 10f;

        String pokemonName = Utils.capitalize(species.getName());

        String questionText = config.getQuestionTemplate(QuestionType.HEIGHT)
            .replace("%pokemon%", pokemonName);

        // Format height with 1 decimal place
        String decimalAnswer = String.format("%.1f", height);
        String roundedAnswer = String.valueOf(Math.round(height));

        return TriviaQuestion.builder()
            .type(QuestionType.HEIGHT)
            .questionText(questionText)
            .difficulty(Difficulty.HARD)
            .numericAnswer((double) height)
            .numericTolerance(0.5) // Allow 0.5m tolerance
            .displayAnswer(decimalAnswer + " m")
            .addValidAnswer(decimalAnswer)
            .addValidAnswer(roundedAnswer)
            .addValidAnswer(decimalAnswer + "m")
            .addValidAnswer(decimalAnswer + " m")
            .addValidAnswer(roundedAnswer + "m")
            .addValidAnswer(roundedAnswer + " m")
            .build();
    }

    private TriviaQuestion generateCatchRateQuestion() {
        if (cachedSpecies.isEmpty()) return null;

        Species species = cachedSpecies.get(random.nextInt(cachedSpecies.size()));
        // The catch rate is asked as a plain integer with one exact-string accepted answer.
        int catchRate = species.getCatchRate();

        String pokemonName = Utils.capitalize(species.getName());

        String questionText = config.getQuestionTemplate(QuestionType.CATCH_RATE)
            .replace("%pokemon%", pokemonName);

        return TriviaQuestion.builder()
            .type(QuestionType.CATCH_RATE)
            .questionText(questionText)
            .difficulty(Difficulty.HARD)
            .numericAnswer((double) catchRate)
            .displayAnswer(String.valueOf(catchRate))
            .addValidAnswer(String.valueOf(catchRate))
            .build();
    }

    // ================== Berry Questions ==================

    private TriviaQuestion generateBerryFlavorQuestion() {
        // Returns null when every berry is blacklisted.
        if (cachedBerries.isEmpty()) return null;

        // Find berries with flavor values
        List<BerryData> berriesWithFlavors = cachedBerries.stream()
            .filter(b -> b.flavors().values().stream().anyMatch(v -> v > 0))
            .collect(Collectors.toList());

        if (berriesWithFlavors.isEmpty()) return generateQuestion();

        BerryData berry = berriesWithFlavors.get(random.nextInt(berriesWithFlavors.size()));

        // Get flavors with non-zero values
        List<String> flavors = berry.flavors().entrySet().stream()
            .filter(e -> e.getValue() > 0)
            .map(Map.Entry::getKey)
            .collect(Collectors.toList());

        // Cannot trigger for a berry that passed the filter above, but falls back to another type
        // if it does.
        if (flavors.isEmpty()) return generateQuestion();

        // Underscores in the berry name become spaces before capitalizing, and " Berry" is
        // appended for the question text.
        String berryName = Utils.capitalize(berry.name().replace("_", " ")) + " Berry";

        String questionText = config.getQuestionTemplate(QuestionType.BERRY_FLAVOR)
            .replace("%berry%", berryName);

        // Build answer with all flavors
        TriviaQuestion.TriviaQuestionBuilder builder = TriviaQuestion.builder()
            .type(QuestionType.BERRY_FLAVOR)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .displayAnswer(Utils.capitalize(flavors.get(0)));

        // Any positive flavor is accepted, in capitalized and lowercase form.
        for (String flavor : flavors) {
            builder.addValidAnswer(Utils.capitalize(flavor));
            builder.addValidAnswer(flavor.toLowerCase());
        }

        return builder.build();
    }

    /**
     * Uses no cache, so this builder never returns null or retries. Example: "Sour" maps to the
     * answer "Stamina", which is accepted as given and as "stamina".
     */
    private TriviaQuestion generateFlavorStatQuestion() {
        // Pick a random flavor
        String flavor = FLAVORS.get(random.nextInt(FLAVORS.size()));
        // Never null, because the flavor is taken from FLAVORS, which holds exactly
        // FLAVOR_TO_STAT's keys.
        String stat = FLAVOR_TO_STAT.get(flavor);

        String questionText = config.getQuestionTemplate(QuestionType.FLAVOR_STAT)
            .replace("%flavor%", flavor);

        return TriviaQuestion.builder()
            .type(QuestionType.FLAVOR_STAT)
            .questionText(questionText)
            .difficulty(Difficulty.EASY)
            .displayAnswer(stat)
            .addValidAnswer(stat)
            .addValidAnswer(stat.toLowerCase())
            .build();
    }

    /**
     * Returns null when every berry is blacklisted.
     */
    private TriviaQuestion generateFlavorBerryQuestion() {
        if (cachedBerries.isEmpty()) return null;

        // Pick a random flavor
        String flavor = FLAVORS.get(random.nextInt(FLAVORS.size()));

        // Find all berries with this flavor
        List<BerryData> berriesWithFlavor = cachedBerries.stream()
            .filter(b -> b.flavors().getOrDefault(flavor, 0) > 0)
            .collect(Collectors.toList());

        // If no berry remaining after the blacklist has the picked flavor, another question type
        // is tried.
        if (berriesWithFlavor.isEmpty()) return generateQuestion();

        String questionText = config.getQuestionTemplate(QuestionType.FLAVOR_BERRY)
            .replace("%flavor%", flavor);

        // The display is the first matching berry in table order, so for a given flavor it is
        // always the same berry, unless that berry is blacklisted.
        TriviaQuestion.TriviaQuestionBuilder builder = TriviaQuestion.builder()
            .type(QuestionType.FLAVOR_BERRY)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .displayAnswer(Utils.capitalize(berriesWithFlavor.get(0).name()) + " Berry");

        // Each matching berry is accepted in four forms: raw name, capitalized name, capitalized
        // name plus " Berry", and raw name plus " berry".
        for (BerryData berry : berriesWithFlavor) {
            String berryName = Utils.capitalize(berry.name());
            builder.addValidAnswer(berryName);
            builder.addValidAnswer(berry.name());
            builder.addValidAnswer(berryName + " Berry");
            builder.addValidAnswer(berry.name() + " berry");
        }

        return builder.build();
    }

    // ================== Advanced Questions ==================

    private TriviaQuestion generatePokemonScrambleQuestion() {
        // Returns null when there are no cached species, and retries below when none has a name of
        // four or more characters.
        if (cachedSpecies.isEmpty()) return null;

        // Filter to Pokemon with 4+ letter names
        List<Species> validSpecies = cachedSpecies.stream()
            .filter(s -> s.getName().length() >= 4)
            .collect(Collectors.toList());

        if (validSpecies.isEmpty()) return generateQuestion();

        // Try a few times to get a valid scramble (scrambled != original)
        for (int attempt = 0; attempt < 10; attempt++) {
            // Each of the ten tries may pick a different species. For a name like "abcd", a
            // shuffle lands back on the original 1 time in 24.
            Species species = validSpecies.get(random.nextInt(validSpecies.size()));
            String originalName = species.getName().toLowerCase();
            String scrambled = scrambleString(originalName);

            // The comparison ignores case. After ten tries that all give back the original name,
            // the builder falls through to another random type.
            if (!scrambled.equalsIgnoreCase(originalName)) {
                String pokemonName = Utils.capitalize(originalName);

                String questionText = config.getQuestionTemplate(QuestionType.POKEMON_SCRAMBLE)
                    .replace("%scrambled%", scrambled.toUpperCase());

                // Difficulty based on name length
                Difficulty difficulty;
                // Difficulty goes by the name's length in characters: 4 or 5 is easy, 6 to 8 is
                // medium and 9 or more is hard. Example: a 7-letter name is MEDIUM.
                if (originalName.length() <= 5) {
                    difficulty = Difficulty.EASY;
                } else if (originalName.length() <= 8) {
                    difficulty = Difficulty.MEDIUM;
                } else {
                    difficulty = Difficulty.HARD;
                }

                return TriviaQuestion.builder()
                    .type(QuestionType.POKEMON_SCRAMBLE)
                    .questionText(questionText)
                    .difficulty(difficulty)
                    .displayAnswer(pokemonName)
                    .addValidAnswer(pokemonName)
                    .addValidAnswer(originalName)
                    .build();
            }
        }

        // Fallback - try another type
        return generateQuestion();
    }

    /**
     * Fisher–Yates shuffle. For i from the last index down to 1, it swaps position i with a
     * uniform j in [0, i], so every ordering of the characters is equally likely.
     */
    private String scrambleString(String input) {
        char[] chars = input.toCharArray();

        // Fisher-Yates shuffle
        for (int i = chars.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            char temp = chars[i];
            chars[i] = chars[j];
            chars[j] = temp;
        }

        return new String(chars);
    }

    private TriviaQuestion generateMovePokemonQuestion() {
        // Needs both a move and species to search. Either list being empty returns null.
        if (cachedMoves.isEmpty() || cachedSpecies.isEmpty()) return null;

        // The move is picked from all cached moves, not only learnable ones. A move that no
        // species learns falls back to another type below.
        MoveTemplate move = cachedMoves.get(random.nextInt(cachedMoves.size()));
        String moveName = move.getName();

        // Find all Pokemon that can learn this move
        Set<String> pokemonWithMove = new HashSet<>();

        // Checks the standard form's level-up, TM, tutor and egg lists, comparing names
        // case-insensitively. The set records a species once even if several lists contain the
        // move.
        for (Species species : cachedSpecies) {
            Learnset learnset = species.getStandardForm().getMoves();

            // Check level-up moves
            for (List<MoveTemplate> moves : learnset.getLevelUpMoves().values()) {
                if (moves.stream().anyMatch(m -> m.getName().equalsIgnoreCase(moveName))) {
                    pokemonWithMove.add(species.getName());
                    // This break leaves only the level-up scan. The TM, tutor and egg checks still
                    // run, and they add the same name to the set, which has no effect.
                    break;
                }
            }

            // Check TM moves
            if (learnset.getTmMoves().stream()
                    .anyMatch(m -> m.getName().equalsIgnoreCase(moveName))) {
                pokemonWithMove.add(species.getName());
            }

            // Check tutor moves
            if (learnset.getTutorMoves().stream()
                    .anyMatch(m -> m.getName().equalsIgnoreCase(moveName))) {
                pokemonWithMove.add(species.getName());
            }

            // Check egg moves
            if (learnset.getEggMoves().stream()
                    .anyMatch(m -> m.getName().equalsIgnoreCase(moveName))) {
                pokemonWithMove.add(species.getName());
            }
        }

        // A move that no cached species can learn sends generation to another random type.
        if (pokemonWithMove.isEmpty()) return generateQuestion();

        String displayMoveName = Utils.capitalize(moveName);

        String questionText = config.getQuestionTemplate(QuestionType.MOVE_POKEMON)
            .replace("%move%", displayMoveName);

        TriviaQuestion.TriviaQuestionBuilder builder = TriviaQuestion.builder()
            .type(QuestionType.MOVE_POKEMON)
            .questionText(questionText)
            .difficulty(Difficulty.MEDIUM)
            .displayAnswer(Utils.capitalize(pokemonWithMove.iterator().next()));

        // Every learner is accepted in capitalized and lowercase form. The display shows one
        // arbitrary learner, taken from HashSet iteration order.
        for (String pokemon : pokemonWithMove) {
            builder.addValidAnswer(Utils.capitalize(pokemon));
            builder.addValidAnswer(pokemon.toLowerCase());
        }

        return builder.build();
    }

    // ================== Hardcoded Berry Data ==================

    private List<BerryData> getHardcodedBerryData() {
        // Flavor values per berry
        return List.of(
            new BerryData("cheri", Map.of("Spicy", 10)),
            new BerryData("chesto", Map.of("Dry", 10)),
            new BerryData("pecha", Map.of("Sweet", 10)),
            new BerryData("rawst", Map.of("Bitter", 10)),
            new BerryData("aspear", Map.of("Sour", 10)),
            new BerryData("leppa", Map.of("Spicy", 10, "Sweet", 10, "Bitter", 10)),
            new BerryData("oran", Map.of("Spicy", 10, "Dry", 10, "Sour", 10, "Bitter", 10)),
            new BerryData("persim", Map.of("Spicy", 10, "Dry", 10, "Sweet", 10, "Sour", 10)),
            new BerryData("lum", Map.of("Spicy", 10, "Dry", 10, "Sweet", 10, "Bitter", 10, "Sour", 10)),
            new BerryData("sitrus", Map.of("Spicy", 10, "Dry", 10, "Sweet", 10, "Bitter", 10)),
            new BerryData("figy", Map.of("Spicy", 15)),
            new BerryData("wiki", Map.of("Dry", 15)),
            new BerryData("mago", Map.of("Sweet", 15)),
            new BerryData("aguav", Map.of("Bitter", 15)),
            new BerryData("iapapa", Map.of("Sour", 15)),
            new BerryData("pomeg", Map.of("Spicy", 10, "Bitter", 10)),
            new BerryData("kelpsy", Map.of("Dry", 10, "Sour", 10)),
            new BerryData("qualot", Map.of("Spicy", 10, "Sweet", 10)),
            new BerryData("hondew", Map.of("Dry", 10, "Bitter", 10)),
            new BerryData("grepa", Map.of("Sweet", 10, "Sour", 10)),
            new BerryData("tamato", Map.of("Spicy", 20, "Dry", 10)),
            new BerryData("occa", Map.of("Spicy", 15, "Dry", 10)),
            new BerryData("passho", Map.of("Dry", 15, "Bitter", 10)),
            new BerryData("wacan", Map.of("Sweet", 15, "Dry", 10)),
            new BerryData("rindo", Map.of("Bitter", 15, "Dry", 10)),
            new BerryData("yache", Map.of("Sour", 15, "Dry", 10)),
            new BerryData("chople", Map.of("Spicy", 15, "Bitter", 10)),
            new BerryData("kebia", Map.of("Dry", 15, "Sour", 10)),
            new BerryData("shuca", Map.of("Sweet", 15, "Bitter", 10)),
            new BerryData("coba", Map.of("Sour", 15, "Bitter", 10)),
            new BerryData("payapa", Map.of("Spicy", 10, "Sweet", 15)),
            new BerryData("tanga", Map.of("Dry", 10, "Sweet", 15)),
            new BerryData("charti", Map.of("Bitter", 10, "Sweet", 15)),
            new BerryData("kasib", Map.of("Sour", 10, "Sweet", 15)),
            new BerryData("haban", Map.of("Spicy", 10, "Sour", 15)),
            new BerryData("colbur", Map.of("Dry", 10, "Spicy", 15)),
            new BerryData("babiri", Map.of("Sweet", 10, "Spicy", 15)),
            new BerryData("chilan", Map.of("Bitter", 10, "Sour", 15)),
            new BerryData("roseli", Map.of("Sweet", 10, "Dry", 15)),
            new BerryData("liechi", Map.of("Spicy", 30, "Dry", 10, "Sweet", 30, "Sour", 10)),
            new BerryData("ganlon", Map.of("Dry", 30, "Bitter", 30, "Spicy", 10, "Sour", 10)),
            new BerryData("salac", Map.of("Sweet", 30, "Spicy", 10, "Dry", 10, "Bitter", 30)),
            new BerryData("petaya", Map.of("Bitter", 30, "Sweet", 10, "Dry", 30, "Sour", 10)),
            new BerryData("apicot", Map.of("Sour", 30, "Spicy", 10, "Sweet", 30, "Bitter", 10)),
            new BerryData("lansat", Map.of("Spicy", 30, "Dry", 30, "Sweet", 30, "Bitter", 30, "Sour", 30)),
            new BerryData("starf", Map.of("Spicy", 30, "Dry", 30, "Sweet", 30, "Bitter", 30, "Sour", 30)),
            new BerryData("enigma", Map.of("Spicy", 40, "Dry", 10)),
            new BerryData("micle", Map.of("Dry", 40, "Sour", 10)),
            new BerryData("custap", Map.of("Sweet", 40, "Bitter", 10)),
            new BerryData("jaboca", Map.of("Bitter", 40, "Spicy", 10)),
            new BerryData("rowap", Map.of("Sour", 40, "Sweet", 10)),
            new BerryData("razz", Map.of("Spicy", 10, "Dry", 10)),
            new BerryData("bluk", Map.of("Dry", 10, "Sweet", 10)),
            new BerryData("nanab", Map.of("Sweet", 10, "Bitter", 10)),
            new BerryData("wepear", Map.of("Bitter", 10, "Sour", 10)),
            new BerryData("pinap", Map.of("Spicy", 10, "Sour", 10)),
            new BerryData("hopo", Map.of("Spicy", 10, "Dry", 10, "Sweet", 10, "Bitter", 10, "Sour", 10))
        );
    }
}
